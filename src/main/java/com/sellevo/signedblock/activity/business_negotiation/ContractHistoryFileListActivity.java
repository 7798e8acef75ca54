/*
 * Lists a group's contract file versions in a pull-to-refresh list and hands a tapped version's
 * member list to the confirmations screen. The activity owns the view data and shares it, the
 * adapter and the refresh switch with its view model through public getters. The view model is
 * built with the activity itself and starts loading from initData. mRefresh and mAdapter exist
 * only after initView, so before then getAdapter returns null and setRefreshing throws.
 */
package com.sellevo.signedblock.activity.business_negotiation;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.business_negotiation.ContractHistoryFileListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.view_data.business_negotiation.ContractHistoryFileListViewData;
import com.sellevo.signedblock.view_model.business_negotiation.ContractHistoryFileListViewModel;

import java.util.ArrayList;

/**
 * The contract file versions of a negotiation group (extra "groupId"), newest first; a version
 * tapped opens its members' confirmations.
 */
public class ContractHistoryFileListActivity extends BaseActivity {

    private final ContractHistoryFileListViewData mViewData = new ContractHistoryFileListViewData();
    private final ContractHistoryFileListViewModel mViewModel = new ContractHistoryFileListViewModel(this);
    private ContractHistoryFileListAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;

    public ContractHistoryFileListViewData getViewData() {
        return mViewData;
    }

    public ContractHistoryFileListAdapter getAdapter() {
        return mAdapter;
    }

    public void setRefreshing(boolean refreshing) {
        mRefresh.setRefreshing(refreshing);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.history_contract_files);
        mRefresh = findViewById(R.id.srl_layout);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed the view data's mDatas list itself rather than a copy.
        mAdapter = new ContractHistoryFileListAdapter(mViewData.mDatas);
        list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewData.groupId = getIntent().getStringExtra("groupId");
        // The first load passes 0 as the first argument, and pull-to-refresh below passes 1 to the
        // same call.
        mViewModel.getList(0, 1);
    }

    @Override
    protected void initEvent() {
        mRefresh.setOnRefreshListener(() -> mViewModel.getList(1, 1));
        // A version tapped shows which members have confirmed it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The list is kept in the view data and copied into an ArrayList because putExtra
            // needs a Serializable type, which the List interface is not;
            // MembersConfirmListActivity reads it back under the same "userList" key.
            mViewData.userList = mAdapter.getItem(position).getUserList();
            startActivity(new Intent(this, MembersConfirmListActivity.class)
                    .putExtra("userList", new ArrayList<>(mViewData.userList)));
        });
    }
}
