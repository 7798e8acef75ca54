/*
 * Created by InitiateBusinessTalkViewModel with the avatar value to apply. Only a successful save
 * calls the view model's update with the AVATAR field; this class adds no failure handling, so a
 * failed save does not change the IM avatar here.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import com.lanbenia.im.entity.StatusEntity;
import com.lanbenia.im.net.ApiResponse;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

/**
 * After the chat profile is saved, the new image becomes the IM avatar.
 */
class EditProfileResponse extends ApiResponse<StatusEntity> {
    final InitiateBusinessTalkViewModel viewModel;
    final String avatar;

    EditProfileResponse(final InitiateBusinessTalkViewModel viewModel, final String avatar) {
        this.viewModel = viewModel;
        this.avatar = avatar;
    }

    @Override
    protected void onSuccess(StatusEntity data) {
        viewModel.update(UserInfoFieldEnum.AVATAR, avatar);
    }
}
