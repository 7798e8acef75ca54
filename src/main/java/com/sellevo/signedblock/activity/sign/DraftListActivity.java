/*
 * Hosts a refreshable, paged list of drafts. DraftListViewModel loads the drafts, and
 * DraftListEventProcessor handles pull-to-refresh, taps and load-more. The adapter wraps
 * mViewData.mDatas, so entries added to that list appear once the adapter from getAdapter is
 * notified. refreshAllView and setRefreshing are the public hooks for the title and for the
 * refresh spinner.
 */
package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.DraftListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.DraftListEventProcessor;
import com.sellevo.signedblock.view_data.DraftListViewData;
import com.sellevo.signedblock.view_model.DraftListViewModel;

/**
 * 草稿箱：saved drafts page by page (extras mainId, title, queryType, type, status); a tap reopens
 * sign settings with the draft.
 */
public class DraftListActivity extends BaseActivity {
    private final DraftListViewData mViewData = new DraftListViewData();
    private final DraftListViewModel mViewModel = new DraftListViewModel(this);
    private final DraftListEventProcessor mProcessor = new DraftListEventProcessor(this);
    private DraftListAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected int getLayout() {
        // Uses the contract list layout; only its refresh view and RecyclerView ids are looked up.
        return R.layout.activity_contract_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.contract_list_refresh);
        RecyclerView rv = findViewById(R.id.contract_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DraftListAdapter(mViewData.mDatas);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemClickListener(mProcessor);
        // Load-more is bound to the same RecyclerView that initView set up, found again by id.
        mAdapter.setOnLoadMoreListener(mProcessor, findViewById(R.id.contract_list_rv));
    }

    public DraftListViewData getViewData() {
        return mViewData;
    }

    public DraftListViewModel getViewModel() {
        return mViewModel;
    }

    public DraftListAdapter getAdapter() {
        return mAdapter;
    }

    public void refreshAllView() {
        // Falls back to 草稿箱 when there is no title; it must be called again after mViewData.title
        // changes.
        mBaseTvTitle.setText(mViewData.title == null ? "草稿箱" : mViewData.title);
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }
}
