/*
 * A paged message list whose rows live in mViewData.mDatas, shared with SystemMsgViewModelNew. The
 * isRequest flag guards against overlapping loads: loadPage and pull-to-refresh set it, and the
 * adapter observer reads it together with the list size to decide whether another page may exist.
 * The toolbar actions and row buttons hand their work to the view model, and opening a row marks
 * it read locally.
 */
package com.sellevo.signedblock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.SystemMsgViewData;
import com.sellevo.signedblock.view_model.SystemMsgViewModelNew;

/**
 * System messages of one type (extra "msgType"): paged list, pull-to-refresh, mark all read,
 * clear all, and per row open, mark read and delete.
 */
public class SystemMessageActivity extends BaseActivity {

    private final SystemMsgViewData mViewData = new SystemMsgViewData();
    private final SystemMsgViewModelNew mViewModel = new SystemMsgViewModelNew(this);
    private MessageAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    public static void open(Context context, int msgType) {
        context.startActivity(new Intent(context, SystemMessageActivity.class).putExtra("msgType", msgType));
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_message_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.system_message);
        mRefreshLayout = findViewById(R.id.message_swipe_refresh);
        RecyclerView recyclerView = findViewById(R.id.message_rv);
        mAdapter = new MessageAdapter(mViewData.mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        AdapterUtils.setEmptyView(this, mAdapter, 1, R.layout.view_empty_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The next page number comes from the rows already loaded. Example: with pageSize 10 and
        // 20 rows it asks for page 3; with 25 rows, 25/10+1 is also 3, but the observer has
        // already ended load-more for a short page.
        mAdapter.setOnLoadMoreListener(() -> loadPage(mViewData.mDatas.size() / mViewData.pageSize + 1), recyclerView);
        // The view model only swaps the rows in; the refresh indicator and load-more footer follow
        // here once a page is in.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Copies the view data's refreshing flag to the indicator, so a finished refresh
                // stops the spinner once the rows change.
                mRefreshLayout.setRefreshing(mViewData.mRefreshing.get());
                // While a request is still marked as running, the footer is left unchanged.
                if (!mViewData.isRequest) {
                    // A full last page means more may follow: 20 rows with pageSize 10 keep
                    // load-more on, while 25 rows or an empty list end it.
                    if (mViewData.mDatas.size() % mViewData.pageSize == 0 && !mViewData.mDatas.isEmpty()) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadPage(1);
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(() -> {
            mViewData.mRefreshing.set(true);
            // Marked as requesting, so a load-more fired during the refresh is dropped by
            // loadPage.
            mViewData.isRequest = true;
            mViewModel.refresh();
        });
        findViewById(R.id.message_ll_all_readed).setOnClickListener(v -> {
            // Nothing is sent when the list is empty.
            if (!mViewData.mDatas.isEmpty()) {
                mViewModel.flagAllReaded();
            }
        });
        findViewById(R.id.message_ll_clear).setOnClickListener(v -> new ConfirmDialog(this, 1, view -> {
            // Only the confirm button clears, and only when rows are present; any other click in
            // the dialog does nothing here.
            if (view.getId() == R.id.dialog_confirm_tv_confirm && !mViewData.mDatas.isEmpty()) {
                mViewModel.clearAll();
            }
        }).showDialog());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is looked up by adapter position, so it is the object held in the list and
            // can be changed in place.
            MessageBean item = mAdapter.getItem(position);
            if (view.getId() == R.id.contract_msg_cl_item) {
                YqlIntentUtils.intentStartMsg(this, item, 1, data -> {
                    // After the message screen reports back, the row is marked read locally and
                    // redrawn, and the unread count is fetched again.
                    item.ifRead = 1;
                    mAdapter.notifyDataSetChanged();
                    mViewModel.refreshUnreadCount();
                });
            } else if (view.getId() == R.id.item_msg_btn_flag_readed) {
                mViewModel.flagReaded(item);
            } else if (view.getId() == R.id.item_msg_btn_delete) {
                mViewModel.deleteMsg(item);
            }
        });
    }

    private void loadPage(int page) {
        // Drops the call while a load is marked as running, so scroll-triggered load-more can't
        // start a second request for the same page.
        if (!mViewData.isRequest) {
            mViewData.isRequest = true;
            mViewModel.getList(0, page);
        }
    }

    public int getMsgType() {
        // Returns 0 when the extra is missing, as happens when the screen isn't started through
        // open.
        return getIntent().getIntExtra("msgType", 0);
    }

    public MessageAdapter getAdapter() {
        return mAdapter;
    }

    public SystemMsgViewData getViewData() {
        return mViewData;
    }

    /**
     * A page failed to load.
     */
    public void showTip() {
        // Stops both the pull spinner and the footer, which then shows the failure, so the user
        // can pull or scroll to try again.
        mRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreFail();
        Toaster.showShort(R.string.load_msg_fail);
    }
}
