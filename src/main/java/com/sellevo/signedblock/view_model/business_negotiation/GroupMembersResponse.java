/*
 * Made by GroupMembersListViewModel.getMembers, one per request. On success it stops a type-1
 * indicator, sets the empty layout and replaces the adapter's data with the members deduplicated
 * by user id. On failure it runs the base handling, then stops a type-1 indicator.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import com.lanbenia.im.entity.BaseArrayResult;
import com.lanbenia.im.entity.GroupMemberEntity;
import com.lanbenia.im.net.ApiResponse;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.AdapterUtils;

import cn.droidlover.xdroidmvp.net.NetError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Handler for the group member list. The response is always handled as page 1; a type-1 refresh
 * stops its indicator on success and on failure.
 */
class GroupMembersResponse extends ApiResponse<BaseArrayResult<GroupMemberEntity>> {
    @Override
    protected void onSuccess(BaseArrayResult<GroupMemberEntity> result) {
        if (type == 1) {
            viewModel.mActivity.setRefreshing(false);
        }

        // Page 1 is fixed because getMembers sends no page number.
        AdapterUtils.setEmptyView(viewModel.mActivity, viewModel.mActivity.getAdapter(), 1, R.layout.empty_clock_record_list);
        // Members are deduplicated by user id. The TreeSet keeps the first member for each id and
        // orders the result by ascending id, so ids 7, 3, 7 become 3, 7.
        List<GroupMemberEntity> listNew = result.data.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() ->
                new TreeSet<>(Comparator.comparingInt(GroupMemberEntity::getUser_id))), ArrayList::new));
        // Only the deduplicated list reaches the adapter, so a member listed twice by the server
        // shows once.
        AdapterUtils.refreshData(viewModel.mActivity.getAdapter(), listNew, Integer.MAX_VALUE, 1);
    }

    @Override
    protected void onFail(NetError error) {
        super.onFail(error);
        if (type == 1) {
            viewModel.mActivity.setRefreshing(false);
        }
    }


    final GroupMembersListViewModel viewModel;

    /**
     * 1 marks a pull-to-refresh, which owns the indicator; any other value leaves the indicator
     * alone.
     */
    final int type;

    GroupMembersResponse(final GroupMembersListViewModel viewModel, final int type) {
        this.viewModel = viewModel;
        this.type = type;
    }
}
