/*
 * Shows a group's members in a pull-to-refresh list and turns the title bar's extra text into a
 * draft-contract button. The view model is built with the activity, loads the members, and can
 * reach back through getViewData, getAdapter and setRefreshing. The adapter and refresh layout are
 * created in initView, so those getters work only after it. startAddGroupFunctionActivity is the
 * public way on to the group-function screen and passes the same group_id this screen received.
 */
package com.sellevo.signedblock.activity.business_negotiation;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanbenia.im.entity.GroupMemberEntity;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.view_data.business_negotiation.GroupMembersListViewData;
import com.sellevo.signedblock.view_model.business_negotiation.GroupMembersListViewModel;

import java.util.ArrayList;

/**
 * The members of a negotiation group (extra "group_id"); drafting the contract tells the group to
 * check it and opens the group functions.
 */
public class GroupMembersListActivity extends BaseActivity {

    private final GroupMembersListViewData mViewData = new GroupMembersListViewData();
    private final GroupMembersListViewModel mViewModel = new GroupMembersListViewModel(this);
    private MemberAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;

    public GroupMembersListViewData getViewData() {
        return mViewData;
    }

    /**
     * Returned as its base type, so code outside this package can use the list methods without
     * seeing MemberAdapter, which is package-private.
     */
    public BaseQuickAdapter<GroupMemberEntity, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public void setRefreshing(boolean refreshing) {
        mRefresh.setRefreshing(refreshing);
    }

    public void startAddGroupFunctionActivity() {
        startActivity(new Intent(this, AddGroupFunctionActivity.class).putExtra("group_id", mViewData.group_id));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.group_members);
        mBaseTvMore.setText(R.string.draft_contract);
        mRefresh = findViewById(R.id.srl_layout);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MemberAdapter();
        list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewData.group_id = getIntent().getStringExtra("group_id");
        // The initial load passes 0, and pull-to-refresh passes 1.
        mViewModel.getMembers(0);
    }

    @Override
    protected void initEvent() {
        mRefresh.setOnRefreshListener(() -> mViewModel.getMembers(1));
        // The top-bar text relabelled in initView is the button that starts drafting.
        mBaseTvMore.setOnClickListener(v -> mViewModel.draftContract());
    }

    /**
     * Static, so the adapter holds no hidden reference to the activity. It starts from an empty
     * list, and each row shows only the member's user_name in tv_name.
     */
    static class MemberAdapter extends BaseQuickAdapter<GroupMemberEntity, BaseViewHolder> {
        MemberAdapter() {
            super(R.layout.item_group_member, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupMemberEntity item) {
            helper.setText(R.id.tv_name, item.user_name);
        }
    }
}
