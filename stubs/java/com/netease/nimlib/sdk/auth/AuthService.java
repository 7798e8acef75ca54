package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimCloud;

/**
 * Stand-in for the NetEase IM SDK's AuthService (SDK not available): logs in against the accounts
 * the in-memory cloud (NimCloud) holds and keeps the logged-in account; logout clears it.
 */
public class AuthService {

    /** The vendor's code for a wrong account or token. */
    public static final int CODE_WRONG_TOKEN = 302;

    private String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !NimCloud.checkToken(info.getAccount(), info.getToken())) {
            return InvocationFuture.failed(CODE_WRONG_TOKEN);
        }
        account = info.getAccount();
        return InvocationFuture.success(info);
    }

    /** The logged-in account, or null. */
    public String getAccount() {
        return account;
    }

    public void logout() {
        account = null;
    }
}
