/*
 * Runs the IM list and membership requests for an IMView. Each is signed through
 * TokenManager.request with the default key and sent by API.assembleComponent. Member and
 * administrator lists share the callback built by list(), which passes the answer's data to
 * setData; nearby people go to the same setData. The role changes end differently: cancelManager
 * reloads the administrator list on success, while setManager closes the screen.
 */
package com.lanbenia.im.presenter;

import com.hjq.toast.Toaster;
import com.lanbenia.im.cache.UserCache;
import com.lanbenia.im.entity.BaseArrayResult;
import com.lanbenia.im.entity.GroupMemberEntity;
import com.lanbenia.im.entity.StatusEntity;
import com.lanbenia.im.net.API;
import com.lanbenia.im.net.ApiResponse;
import com.lanbenia.im.net.TokenManager;
import com.lanbenia.im.net.request.IMService;
import com.lanbenia.im.view.IMView;

import java.util.List;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * The IM module's list requests (group members and administrators, nearby people); each answer
 * goes to the view's setData.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class IMPresenter extends XPresent<IMView> {

    public void getMemberList(String groupId, String keyword, int page) {
        // keyword and page are passed through unchanged, and each call builds a fresh list()
        // callback.
        TokenManager.request("apicloud/Group/member_list", (sign, token) -> API.assembleComponent(
                API.prepare(IMService.class).getMemberList("v1", sign, token, groupId, keyword, page), list()), getV());
    }

    public void getAdministratorList(String groupId) {
        // Not paged; the whole administrator list comes in one answer.
        TokenManager.request("apicloud/Group/manager_list", (sign, token) -> API.assembleComponent(
                API.prepare(IMService.class).getAdministratorList("v1", sign, token, groupId), list()), getV());
    }

    /** Makes the members administrators, then closes the picking screen. */
    public void setManager(String groupId, String members) {
        TokenManager.request("apicloud/Group/set_manager", (sign, token) -> API.assembleComponent(
                API.prepare(IMService.class).setManager("v1", sign, token, groupId, members), new ApiResponse<StatusEntity>(getV()) {
                    @Override
                    protected void onSuccess(StatusEntity result) {
                        // The toast shows even when the view has already detached; only finishing
                        // the screen needs the view.
                        Toaster.showShort("设置成功");
                        if (getV() != null) {
                            getV().getAppContext().finish();
                        }
                    }
                }), getV());
    }

    /** Takes the members' administrator role away, then reloads the administrators. */
    public void cancelManager(String groupId, String members) {
        TokenManager.request("apicloud/Group/cancel_manager", (sign, token) -> API.assembleComponent(
                API.prepare(IMService.class).cancelManager("v1", sign, token, groupId, members), new ApiResponse<StatusEntity>(getV()) {
                    @Override
                    protected void onSuccess(StatusEntity result) {
                        // Reloads with the same groupId; that answer goes through list() to
                        // setData.
                        getAdministratorList(groupId);
                    }
                }), getV());
    }

    /** People near the position the communicate tab last stored. */
    public void nearFriend(int page) {
        // The cache is taken with the view's context, or null when no view is attached.
        DiskCache cache = DiskCache.getInstance(getV() == null ? null : getV().getAppContext());
        // lat and lng are read only when the lambda runs, after the login check, and are sent
        // exactly as the cache holds them.
        TokenManager.request("apicloud/Member/near_friend", (sign, token) -> API.assembleComponent(
                API.prepare(IMService.class).nearFriend("v1", sign, token, cache.get("lat"), cache.get("lng"), page),
                new ApiResponse<BaseArrayResult<UserCache>>(getV()) {
                    @Override
                    protected void onSuccess(BaseArrayResult<UserCache> result) {
                        if (getV() != null) {
                            // getV() is checked at answer time because the view may have detached
                            // during the request.
                            getV().setData(result.data);
                        }
                    }
                }), getV());
    }

    public void addFriend(String id) {
        TokenManager.request("apicloud/Friend/add_friend", (sign, token) -> API.assembleComponent(
                API.prepare(IMService.class).addFriend("v1", sign, token, id), new ApiResponse<StatusEntity>(getV()) {
                    @Override
                    protected void onSuccess(StatusEntity result) {
                        // Only a toast; the view is not updated.
                        Toaster.showShort("添加成功");
                    }
                }), getV());
    }

    private ApiResponse<BaseArrayResult<GroupMemberEntity>> list() {
        // getV() is read when list() is called, so that view's loading is the one dismissed when
        // the answer comes.
        return new ApiResponse<BaseArrayResult<GroupMemberEntity>>(getV()) {
            @Override
            protected void onSuccess(BaseArrayResult<GroupMemberEntity> result) {
                if (getV() != null) {
                    getV().setData(result.data);
                }
            }
        };
    }
}
