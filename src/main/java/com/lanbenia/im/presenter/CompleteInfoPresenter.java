/*
 * Drives the profile-completion screen through three separate requests. Each is wrapped by
 * TokenManager.request, so it is signed and skipped when there is no IM login. getMemberTags fills
 * the tag list. uploadImages sends the avatar and hands its address back through setGroupImg.
 * updateUserInfo saves name, sex, signature, tags and avatar address, and closes the screen when
 * the inner status is 200.
 */
package com.lanbenia.im.presenter;

import com.hjq.toast.Toaster;
import com.lanbenia.im.entity.BaseResult;
import com.lanbenia.im.entity.CreateGroupLabelBean;
import com.lanbenia.im.entity.StatusEntity;
import com.lanbenia.im.entity.UploadResult;
import com.lanbenia.im.net.API;
import com.lanbenia.im.net.ApiResponse;
import com.lanbenia.im.net.TokenManager;
import com.lanbenia.im.net.request.BaseService;
import com.lanbenia.im.net.request.IMService;
import com.lanbenia.im.net.request.UploadPicManager;
import com.lanbenia.im.view.CompleteInfoView;

import java.util.ArrayList;
import java.util.TreeSet;

import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * Profile completion: loads the tags, uploads the avatar and saves the profile, then closes the
 * screen.
 */
public class CompleteInfoPresenter extends XPresent<CompleteInfoView> {

    public void getMemberTags() {
        // The ApiResponse gets no view here and no loading is shown, so nothing is dismissed when
        // the answer comes.
        TokenManager.request("apicloud/Tags/getmembertags", "V1.", (sign, token) -> API.assembleComponent(
                API.prepare(IMService.class).getMemberTags("v1", sign, token),
                new ApiResponse<BaseResult<CreateGroupLabelBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<CreateGroupLabelBean> result) {
                        if (getV() != null) {
                            // A null at either level gives an empty list, so the view always
                            // receives a non-null list.
                            getV().setLabelList(result.data == null || result.data.data == null ? new ArrayList<>() : result.data.data);
                        }
                    }
                }), getV());
    }

    public void uploadImages(String path) {
        // Loading is shown before the request. The ApiResponse built with getV() hides it on an
        // answer or error, and TokenManager hides it when there is no login.
        getV().showLoading();
        TokenManager.request("apicloud/Find/uploadspic", (sign, token) -> API.assembleComponent(
                API.prepare(BaseService.class).uploadFile(token, sign, "1", UploadPicManager.generateBodyParam(path, "image")),
                new ApiResponse<UploadResult>(getV()) {
                    @Override
                    protected void onSuccess(UploadResult result) {
                        if (getV() != null) {
                            // Reads result.data.src.wz without null checks; getV() is checked
                            // again because the view may have left during the upload.
                            getV().setGroupImg(result.data.src.wz);
                        }
                    }
                }), getV());
    }

    public void updateUserInfo(String name, String sex, String sign, TreeSet<Integer> tags, String img) {
        getV().showLoading();
        // The lambda names its first argument signature because sign already holds the profile's
        // signature text.
        TokenManager.request("apicloud/MemberInfo/editprofile", (signature, token) -> API.assembleComponent(
                API.prepare(BaseService.class).editUserInfo(token, signature, name, sex, sign, tags, img),
                new ApiResponse<StatusEntity>(getV()) {
                    @Override
                    protected void onSuccess(StatusEntity result) {
                        // Needs both the outer code 200, checked by ApiResponse before onSuccess,
                        // and the inner status 200 before it closes the screen.
                        if (result.data != null && result.data.status == 200 && getV() != null) {
                            Toaster.showShort("资料已完善");
                            // Finishes the activity returned by getAppContext, which closes the
                            // profile screen.
                            getV().getAppContext().finish();
                        }
                    }
                }), getV());
    }
}
