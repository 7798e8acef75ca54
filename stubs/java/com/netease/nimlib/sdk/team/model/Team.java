package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the NetEase IM SDK's Team (SDK not available): a team of the in-memory cloud.
 */
public class Team {
    private final String id;
    private final String name;
    private final String icon;
    private String introduce;
    /**
     * Here 200 is a fixed starting value that only setMemberLimit changes; the SDK's team reports
     * the limit the server holds.
     */
    private int memberLimit = 200;
    private final Set<String> members = new LinkedHashSet<>();

    public Team(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    public Set<String> getMembers() {
        return members;
    }

    /** Whether the logged-in user is a member. */
    public boolean isMyTeam() {
        return members.contains(NIMClient.getService(AuthService.class).getAccount());
    }
}
