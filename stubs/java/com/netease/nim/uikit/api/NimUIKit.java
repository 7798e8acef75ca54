package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Stand-in for the NetEase IM UI kit's NimUIKit (UI kit not available): the team provider over
 * the IM stand-in, the user profiles and the chat screens (with extra "account" = the session id).
 */
public class NimUIKit {

    /**
     * This reads the stub SDK's logged-in account, so it is null before an IM login and after
     * logout; the UI kit returns the account it was given at its own login or setAccount.
     */
    public static String getAccount() {
        return NIMClient.getService(AuthService.class).getAccount();
    }

    public static void startP2PSession(Context context, String account) {
        context.startActivity(new Intent(context, P2PMessageActivity.class).putExtra("account", account));
    }

    public static void startTeamSession(Context context, String teamId) {
        context.startActivity(new Intent(context, TeamMessageActivity.class).putExtra("account", teamId));
    }

    /**
     * Each call makes a new provider that reads the in-memory cloud's teams directly, with no
     * cache; the UI kit hands back the one provider it was configured with.
     */
    public static TeamProvider getTeamProvider() {
        return new TeamProvider();
    }

    public static class TeamProvider {
        public Team getTeamById(String teamId) {
            synchronized (NimCloud.class) {
                return NimCloud.TEAMS.get(teamId);
            }
        }
    }

    public static UserInfoProvider getUserInfoProvider() {
        return new UserInfoProvider();
    }

    public static class UserInfoProvider {
        public NimUserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }
    }
}
