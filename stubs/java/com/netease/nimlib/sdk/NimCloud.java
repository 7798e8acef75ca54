package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the NetEase IM stand-in (the IM cloud can't be had): the cloud side that the SDK
 * services read, in memory. The app's server (or its stand-in) registers accounts and teams here,
 * as the real server does through the vendor's server API, and messages from other users arrive
 * through receive().
 */
public class NimCloud {

    /** IM account to its token (password). */
    static final Map<String, String> TOKENS = new LinkedHashMap<>();
    public static final Map<String, NimUserInfo> USERS = new LinkedHashMap<>();
    public static final Map<String, Team> TEAMS = new LinkedHashMap<>();
    /** Every message sent or received, oldest first. */
    public static final List<IMMessage> MESSAGES = new ArrayList<>();

    public static synchronized void registerAccount(String account, String token, String name) {
        TOKENS.put(account, token);
        NimUserInfo info = USERS.get(account);
        if (info == null) {
            info = new NimUserInfo(account);
            USERS.put(account, info);
        }
        info.setName(name);
    }

    public static synchronized boolean checkToken(String account, String token) {
        return token != null && token.equals(TOKENS.get(account));
    }

    /**
     * Creates a team (or adds a member to it) and returns it.
     */
    public static synchronized Team joinTeam(String teamId, String name, String icon, String account) {
        Team team = TEAMS.get(teamId);
        if (team == null) {
            team = new Team(teamId, name, icon);
            TEAMS.put(teamId, team);
        }
        team.getMembers().add(account);
        return team;
    }

    /**
     * A message from another user reaches the logged-in user: the session's recent contact gets
     * it and one more unread.
     */
    public static void receive(String fromAccount, String sessionId, SessionTypeEnum type, String text) {
        IMMessage message = new IMMessage(sessionId, type, text);
        message.setFromAccount(fromAccount);
        NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).deliver(message, true);
    }

    /** Clears everything (a fresh cloud and a logged-out SDK). */
    public static synchronized void reset() {
        TOKENS.clear();
        USERS.clear();
        TEAMS.clear();
        MESSAGES.clear();
        NIMClient.reset();
    }
}
