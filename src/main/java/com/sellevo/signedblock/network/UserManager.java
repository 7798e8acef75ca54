/*
 * Keeps the logged-in user in memory, reads it lazily from UserSPUtils on first access and writes
 * it back as Gson JSON on every change. All public methods synchronize on the singleton. login,
 * logout and update also mark the data as loaded, so a later getUser never replaces it with the
 * stored copy.
 */
package com.sellevo.signedblock.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.utils.UserSPUtils;

/**
 * The logged-in user. Kept as JSON in UserSPUtils, so the login survives a restart.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserBean mUser;
    private boolean mLoaded;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLogin() {
        UserBean user = getUser();
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public synchronized void login(UserBean user) {
        mUser = user;
        mLoaded = true;
        save();
    }

    public synchronized void logout() {
        mUser = null;
        mLoaded = true;
        save();
    }

    /**
     * Replaces the user with fresher data; the token is kept when the new data has none.
     */
    public synchronized void update(UserBean user) {
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(user.getToken()) && mUser != null) {
            // The passed object itself is changed. For example, a profile refresh that comes back
            // without a token keeps the current one, so isLogin stays true.
            user.setToken(mUser.getToken());
        }
        mUser = user;
        mLoaded = true;
        save();
    }

    public synchronized UserBean getUser() {
        if (!mLoaded) {
            String json = UserSPUtils.getInstance().getUserJson();
            // An empty stored string, as written by logout, means there is no user.
            mUser = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserBean.class);
            mLoaded = true;
        }
        return mUser;
    }

    public synchronized String getUserId() {
        UserBean user = getUser();
        // Both getters return an empty string when there is no user; if a stored user has a null
        // value, that null is returned as it is.
        return user == null ? "" : user.getUserId();
    }

    public synchronized String getToken() {
        UserBean user = getUser();
        return user == null ? "" : user.getToken();
    }

    private void save() {
        // Logout stores an empty string rather than removing the entry.
        UserSPUtils.getInstance().setUserJson(mUser == null ? "" : new Gson().toJson(mUser));
    }
}
