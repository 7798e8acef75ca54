/*
 * Function permission settings screen with a pull-to-refresh list backed by the view data's mDatas
 * and a confirm button. The event processor handles refresh gestures, item clicks and the button,
 * and the view model loads data in initData. setRefreshing lets other code start or stop the
 * spinner.
 */
package com.sellevo.signedblock.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.FunctionalAuthorityAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.FunctionalAuthorityEventProcessor;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.FunctionalAuthorityViewData;
import com.sellevo.signedblock.view_model.FunctionalAuthorityViewModel;

/**
 * 功能权限设置
 */
public class FunctionalAuthorityActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout mRefreshLayout;
    private FunctionalAuthorityAdapter mAdapter;
    private FunctionalAuthorityViewModel mViewModel = new FunctionalAuthorityViewModel(this);
    private FunctionalAuthorityEventProcessor mProcessor = new FunctionalAuthorityEventProcessor(this);
    private FunctionalAuthorityViewData mViewData = new FunctionalAuthorityViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_permission_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(mActivity.getString(R.string.function_permission_setting));
        // The spinner colours cycle through blue, red and blue again.
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // The adapter is given the view data's own list, so code that changes mDatas changes what
        // the adapter shows once it is notified.
        mAdapter = new FunctionalAuthorityAdapter(getViewData().mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        setHorizontalDivider(mRecyclerView, R.color.color_F7F8FA, R.dimen.dp_10);
        mRecyclerView.setAdapter(mAdapter);
        // A fixed size lets RecyclerView skip re-measuring itself when only item contents change.
        mRecyclerView.setHasFixedSize(true);
        setRvItemAnimator(mRecyclerView);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The processor serves as both the refresh listener and the item click listener. mAdapter
        // must already exist here, so this relies on initView running before initEvent.
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemClickListener(mProcessor);
    }

    @OnClick(R.id.btn_sure)
    public void onClick(View v) {
        mProcessor.onClick(v);
    }

    public FunctionalAuthorityAdapter getAdapter() {
        return mAdapter;
    }

    public FunctionalAuthorityViewModel getViewModel() {
        return mViewModel;
    }

    public FunctionalAuthorityEventProcessor getProcessor() {
        return mProcessor;
    }

    public FunctionalAuthorityViewData getViewData() {
        return mViewData;
    }

    /**
     * This method is empty, so calling it has no effect on the screen.
     */
    public void refreshAllView() {
    }

    public void setRefreshing(boolean isRefreshing) {
        // Both starting and stopping the pull-to-refresh spinner go through this one call.
        mRefreshLayout.setRefreshing(isRefreshing);
    }

}
