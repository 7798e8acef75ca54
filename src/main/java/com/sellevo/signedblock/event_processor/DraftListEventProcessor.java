/*
 * Acts as the draft list screen's listener for pull-to-refresh, load-more and row taps, reading
 * the adapter, view data and view model from the activity passed in. A refresh empties the list
 * and asks for page 1. Load-more works out the next page from how many rows are already loaded. A
 * tap opens the sign-setting screen with the tapped contract.
 */
package com.sellevo.signedblock.event_processor;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.activity.sign.DraftListActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.adapter.DraftListAdapter;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.view_data.DraftListViewData;

public class DraftListEventProcessor implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private DraftListActivity mActivity;

    public DraftListEventProcessor(DraftListActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter callback, so the bean is the tapped row; it goes
        // into the intent under the key "contractListBean".
        ContractListBean bean = mActivity.getAdapter().getItem(position);
        Intent intent = new Intent(mActivity, SignSettingActivity.class);
        intent.putExtra("contractListBean", bean);
        mActivity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        DraftListAdapter adapter = mActivity.getAdapter();
        // The rows are dropped and the adapter notified before reloading, so the new first page is
        // not appended after the old rows; the empty view is hidden so it does not show while page
        // 1 loads.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refreshData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        DraftListViewData data = mActivity.getViewData();
        // The next page number comes from the loaded row count, so mPageSize must not be zero. For
        // example, 20 rows with a page size of 10 gives 20 / 10 + 1 = 3, and 25 rows gives 3 too,
        // because integer division drops the remainder.
        int currentPage = data.mDatas.size() / data.mPageSize + 1;
        mActivity.getViewModel().getList(0, currentPage);
    }
}
