/*
 * Shows a list of seals that supports pull-to-refresh and load-more, and returns the chosen one.
 * The view model fills mViewData.mDatas, which is the list the adapter is built on. The event
 * processor handles refresh, load-more, row child clicks and the confirm button. It reaches the
 * data, view model, adapter and refresh spinner through the public getters and setRefreshing.
 */
package com.sellevo.signedblock.activity.seal;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.seal.SelectTheSealListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.SelectTheSealListEventProcessor;
import com.sellevo.signedblock.view_data.seal.SelectTheSealListViewData;
import com.sellevo.signedblock.view_model.seal.SelectTheSealListViewModel;

/**
 * 选择印章: the seals usable for a contract (extras companyId, contractId); the picked one goes
 * back to the caller (request 74).
 */
public class SelectTheSealListActivity extends BaseActivity {
    private final SelectTheSealListViewData mViewData = new SelectTheSealListViewData();
    private final SelectTheSealListViewModel mViewModel = new SelectTheSealListViewModel(this);
    private final SelectTheSealListEventProcessor mProcessor = new SelectTheSealListEventProcessor(this);
    private SelectTheSealListAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_the_seal_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("选择印章");
        mRefreshLayout = findViewById(R.id.srl_layout);
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the view data's list, so rows change as the view model fills
        // that list and notifies the adapter.
        mAdapter = new SelectTheSealListAdapter(mViewData.mDatas);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // One processor object serves as the refresh, child-click and load-more listener, so all
        // list events meet in one place.
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemChildClickListener(mProcessor);
        // Load-more is tied to the same RecyclerView that holds this adapter.
        mAdapter.setOnLoadMoreListener(mProcessor, findViewById(R.id.recyclerView));
        findViewById(R.id.btn_sure).setOnClickListener(mProcessor::onClick);
    }

    public SelectTheSealListViewData getViewData() {
        return mViewData;
    }

    public SelectTheSealListViewModel getViewModel() {
        return mViewModel;
    }

    public SelectTheSealListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Lets the processor start or stop the pull-to-refresh spinner once a load ends.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }
}
