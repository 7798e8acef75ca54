package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK's UserService (SDK not available): the user profiles of the
 * in-memory cloud.
 */
public class UserService {

    /** The profiles of the accounts the cloud knows; unknown ones are left out. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        synchronized (NimCloud.class) {
            for (String account : accounts) {
                NimUserInfo info = NimCloud.USERS.get(account);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return InvocationFuture.success(list);
    }

    public NimUserInfo getUserInfo(String account) {
        synchronized (NimCloud.class) {
            return NimCloud.USERS.get(account);
        }
    }

    /** Updates the logged-in user's profile; 403 when nobody is logged in. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        NimUserInfo info = getUserInfo(NIMClient.getService(AuthService.class).getAccount());
        if (info == null) {
            return InvocationFuture.failed(403);
        }
        // Only AVATAR and Name are applied; the other fields are dropped but success is still
        // returned, whereas the SDK updates each field it is given.
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? null : field.getValue().toString();
            if (field.getKey() == UserInfoFieldEnum.AVATAR) {
                info.setAvatar(value);
            } else if (field.getKey() == UserInfoFieldEnum.Name) {
                info.setName(value);
            }
        }
        return InvocationFuture.success(null);
    }
}
