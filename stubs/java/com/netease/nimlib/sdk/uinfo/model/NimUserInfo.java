package com.netease.nimlib.sdk.uinfo.model;

/**
 * Stand-in for the NetEase IM SDK's NimUserInfo (SDK not available): a user's IM profile.
 */
public class NimUserInfo {
    private final String account;
    private String name;
    private String avatar;
    private String mobile;

    public NimUserInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }
}
