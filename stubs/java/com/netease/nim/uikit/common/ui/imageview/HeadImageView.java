package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Stand-in for the NetEase IM UI kit's HeadImageView (UI kit not available): a round avatar of an
 * IM account, from its profile in the IM stand-in.
 */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        // With no profile or avatar, null loads with no placeholder, while the UI kit shows its
        // default avatar.
        Glide.with(getContext()).load(info == null ? null : info.getAvatar()).apply(RequestOptions.circleCropTransform()).into(this);
    }
}
