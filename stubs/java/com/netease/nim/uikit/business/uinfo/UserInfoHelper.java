package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Stand-in for the NetEase IM UI kit's UserInfoHelper (UI kit not available): the name shown for a
 * session, from the IM stand-in's profiles and teams, else the id.
 */
public class UserInfoHelper {
    public static String getUserTitleName(String id, SessionTypeEnum type) {
        String name = null;
        if (type == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(id);
            name = team == null ? null : team.getName();
        } else {
            NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(id);
            name = info == null ? null : info.getName();
        }
        return name == null || name.isEmpty() ? id : name;
    }
}
