/*
 * Eager process-wide singleton: get() always returns the one instance, and the result stored with
 * setUserInfo is what every later getUserInfo returns.
 */
package com.lanbenia.im.entity;

/**
 * Holds the IM login result of the current user in memory; null when logged out.
 */
public class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    private LoginResult userInfo;

    private UserInfo() {
    }

    public static UserInfo get() {
        return INSTANCE;
    }

    public LoginResult getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginResult userInfo) {
        this.userInfo = userInfo;
    }
}
