package com.netease.nimlib.sdk.auth;

/**
 * Stand-in for the NetEase IM SDK's AuthService (SDK not available): keeps the logged-in account
 * in memory; logout clears it.
 */
public class AuthService {

    private String account;

    public void logout() {
        account = null;
    }
}
