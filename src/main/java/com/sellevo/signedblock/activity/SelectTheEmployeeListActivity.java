/*
 * Staff picker whose adapter is built on mViewData.mDatas itself, so rows that the view model puts
 * into that list appear once the adapter is notified through getAdapter. The refresh indicator and
 * the title are likewise updated through setRefreshing and refreshAllView. Pull-to-refresh reruns
 * the view model's network load.
 */
package com.sellevo.signedblock.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.seal.SealSelectStaffAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view_data.SelectTheEmployeeListViewData;
import com.sellevo.signedblock.view_model.SelectTheEmployeeListViewModel;

/**
 * 选择员工: lists the staff of the company ("companyId"); the one tapped goes back as "name" and
 * "userId".
 */
public class SelectTheEmployeeListActivity extends BaseActivity {

    /** Rows show the name and mobile, as for a seal keeper. */
    private static final int STAFF_ROW_TYPE = 2;

    /**
     * State shared with the view model; its list is the one the adapter is given at construction.
     */
    private final SelectTheEmployeeListViewData mViewData = new SelectTheEmployeeListViewData();
    private final SelectTheEmployeeListViewModel mViewModel = new SelectTheEmployeeListViewModel(this);
    private SealSelectStaffAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;

    public SelectTheEmployeeListViewData getViewData() {
        return mViewData;
    }

    public SealSelectStaffAdapter getAdapter() {
        return mAdapter;
    }

    public void setRefreshing(boolean refreshing) {
        mRefresh.setRefreshing(refreshing);
    }

    public void refreshAllView() {
        // When the view data's title is empty, the default select-employee string is shown
        // instead.
        mBaseTvTitle.setText(CommonUtils.isEmpty(mViewData.title) ? getString(R.string.select_employee) : mViewData.title);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefresh = findViewById(R.id.srl_layout);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SealSelectStaffAdapter(mViewData.mDatas, STAFF_ROW_TYPE);
        list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh calls the view model's network loader directly.
        mRefresh.setOnRefreshListener(mViewModel::getNetworkData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes mViewData.mDatas, the list the adapter was built on.
            StaffBean staff = mViewData.mDatas.get(position);
            // The caller receives this result in onActivityResult, and the screen closes right
            // after.
            setResult(RESULT_OK, new Intent().putExtra("name", staff.getRealName()).putExtra("userId", staff.getUserId()));
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModel.onDestroy();
    }
}
