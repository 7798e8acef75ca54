/*
 * getMembers requests the group's members through the IM token manager, and a GroupMembersResponse
 * fills the activity's adapter. draftContract posts the encrypted group id to the server and hands
 * the result to DraftContractCallback, which notifies the group and opens the next screen.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import com.lanbenia.im.net.API;
import com.lanbenia.im.net.TokenManager;
import com.lanbenia.im.net.request.IMService;
import com.sellevo.signedblock.activity.business_negotiation.GroupMembersListActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.business_negotiation.GroupIdBody;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

/**
 * The members of a negotiation group, and drafting its contract (then the group is told to check
 * it).
 */
public class GroupMembersListViewModel {
    GroupMembersListActivity mActivity;

    public GroupMembersListViewModel(GroupMembersListActivity activity) {
        mActivity = activity;
    }

    /**
     * type 1 is a pull-to-refresh (its spinner stops when the answer comes).
     */
    public void getMembers(int type) {
        // Read once here, so the request uses the group id as it was at call time, even if the
        // lambda runs later.
        String groupId = mActivity.getViewData().group_id;
        // The request is built inside the lambda, only once a sign and a token for this path are
        // available.
        TokenManager.request("apicloud/Group/group_members", "V1.", (sign, token) -> API.assembleComponent(
                API.prepare(IMService.class).getGroupMembers("v1", sign, token, groupId),
                new GroupMembersResponse(this, type)), null);
    }

    public void draftContract() {
        GlobalBody body = CustomEncryptUtil.customEncrypt(new GroupIdBody(mActivity.getViewData().group_id));
        RxManager.getMethod().draftContract(body).compose(RxUtil.schedulers(mActivity))
                .subscribe(new DraftContractCallback(this, mActivity));
    }
}
