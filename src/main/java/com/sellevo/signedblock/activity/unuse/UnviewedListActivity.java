/*
 * Lists a contract's readers, either those who have not viewed it or those who have, chosen by the
 * "type" extra. A row's button can remind a reader. Both adapters are built over lists held in
 * mViewData, but only the one matching type is attached to the RecyclerView. One event processor
 * handles pull-to-refresh and row-button clicks for both adapters. The view model and event
 * processor reach the screen through the public getters and the title and refresh methods.
 */
package com.sellevo.signedblock.activity.unuse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.UnviewedListAdapter;
import com.sellevo.signedblock.adapter.contract.ViewedListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.contract.UnviewedListEventProcessor;
import com.sellevo.signedblock.view_data.contract.UnviewedListViewData;
import com.sellevo.signedblock.view_model.contract.UnviewedListViewModel;

/**
 * 合同未查看 / 已查看人员：the readers of a contract; a row's button reminds that reader.
 */
public class UnviewedListActivity extends BaseActivity {
    private final UnviewedListViewData mViewData = new UnviewedListViewData();
    private final UnviewedListViewModel mViewModel = new UnviewedListViewModel(this);
    private final UnviewedListEventProcessor mEventProcessor = new UnviewedListEventProcessor(this);
    private UnviewedListAdapter mUnAdapter;
    private ViewedListAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * type 0 未查看 1 已查看, readCount 未查看人数
     */
    public static void open(Activity activity, String contractId, int type, int readCount, int requestCode) {
        Intent intent = new Intent(activity, UnviewedListActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("type", type);
        intent.putExtra("readCount", readCount);
        // Started for a result under the caller's requestCode, so the caller's onActivityResult is
        // called when this screen finishes.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.contract_list_refresh);
        RecyclerView rv = findViewById(R.id.contract_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mUnAdapter = new UnviewedListAdapter(mViewData.mDatas);
        // Both adapters are built even though only one is shown, because initEvent sets listeners
        // on both.
        mAdapter = new ViewedListAdapter(mViewData.mReadDatas);
        // A missing type extra defaults to 0, the not-viewed list; any other value shows the
        // viewed list.
        rv.setAdapter(getIntent().getIntExtra("type", 0) == 0 ? mUnAdapter : mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mEventProcessor);
        mUnAdapter.setOnItemChildClickListener(mEventProcessor);
        mAdapter.setOnItemChildClickListener(mEventProcessor);
    }

    public void setTitle() {
        // Reads mViewData.mType, not the intent extra that chose the adapter. For example, type 0
        // with mReadCount 3 gives "未查看(3)", while the viewed title here carries no count.
        mBaseTvTitle.setText(mViewData.mType == 0 ? "未查看(" + mViewData.mReadCount + ")" : "已查看");
    }

    public void refreshUnviewdView() {
        // Counts the rows now in the not-viewed adapter rather than using the readCount passed at
        // open, e.g. 5 rows give "未查看(5)".
        mBaseTvTitle.setText("未查看(" + mUnAdapter.getData().size() + ")");
    }

    public void refreshReadAllView() {
        // Counts the rows now in the viewed adapter, e.g. 2 rows give "已查看(2)".
        mBaseTvTitle.setText("已查看(" + mAdapter.getData().size() + ")");
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    public UnviewedListViewData getViewData() {
        return mViewData;
    }

    public UnviewedListViewModel getViewModel() {
        return mViewModel;
    }

    public UnviewedListAdapter getUnAdapter() {
        return mUnAdapter;
    }

    public ViewedListAdapter getAdapter() {
        return mAdapter;
    }
}
