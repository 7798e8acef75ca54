/*
 * Presenter whose only request is joining an IM group. The static joinGroup needs no presenter and
 * runs a callback after success. The instance form passes a callback that tells the view, when it
 * is a MainActivityView. The view type is Object, so any screen can attach.
 */
package com.lanbenia.im.presenter;

import com.lanbenia.im.entity.StatusEntity;
import com.lanbenia.im.net.API;
import com.lanbenia.im.net.ApiResponse;
import com.lanbenia.im.net.TokenManager;
import com.lanbenia.im.net.request.IMService;
import com.lanbenia.im.view.MainActivityView;

import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * Presenter of the IM module's plain screens (media viewer, mine tab); they make their own
 * requests, but for joining a group (the mine tab's service group), which the view hears of.
 */
public class MainPresenter extends XPresent<Object> {

    public void joinGroup(String yunxinId) {
        joinGroup(yunxinId, () -> {
            // Checked at answer time; a null view or another view type is ignored.
            if (getV() instanceof MainActivityView) {
                ((MainActivityView) getV()).joinGroupOnSuccess();
            }
        });
    }

    /**
     * Joins the IM group (apicloud/Group/inter_group); joined runs once the server has taken the
     * user in.
     */
    public static void joinGroup(String yunxinId, Runnable joined) {
        // No view is passed either to TokenManager or to the ApiResponse, so neither the no-login
        // path nor the answer hides any loading. Without a login, joined never runs.
        TokenManager.request("apicloud/Group/inter_group", "V1.", (sign, token) -> API.assembleComponent(API.prepare(IMService.class)
                .joinGroup("v1", sign, token, yunxinId), new ApiResponse<StatusEntity>() {
            @Override
            protected void onSuccess(StatusEntity result) {
                // Runs on the main thread because API delivers answers there, and only after a
                // code-200 answer.
                joined.run();
            }
        }), null);
    }
}
