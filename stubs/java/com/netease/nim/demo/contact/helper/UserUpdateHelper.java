package com.netease.nim.demo.contact.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.Collections;

/**
 * Stand-in for the NetEase IM demo module's UserUpdateHelper (demo source not available): updates
 * one field of the logged-in user's IM profile.
 */
public class UserUpdateHelper {
    public static void update(UserInfoFieldEnum field, Object value, RequestCallback<Void> callback) {
        NIMClient.getService(UserService.class).updateUserInfo(Collections.singletonMap(field, value)).setCallback(callback);
    }
}
