package com.netease.nim.demo;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Stand-in for the NetEase IM demo module's NimUtils (demo source not available): IM login and the
 * recent-contact observer, over the IM stand-in.
 */
public class NimUtils {

    public interface LoginCallback {
        void onResult(boolean success);
    }

    public interface RecentContactChangedListener {
        void onChanged();
    }

    private static NimUtils instance;
    private static RecentContactChangedListener recentListener;
    private static final Observer<List<RecentContact>> RECENT_OBSERVER = contacts -> {
        if (recentListener != null) {
            recentListener.onChanged();
        }
    };

    public static synchronized NimUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NimUtils();
        }
        return instance;
    }

    /** Logs into IM with the account and token; the callback gets whether it worked. */
    public void login(String account, String token, int type, LoginCallback callback) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                callback.onResult(true);
            }

            @Override
            public void onFailed(int code) {
                callback.onResult(false);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onResult(false);
            }
        });
    }

    public static void setRecentContactChangedObserver(RecentContactChangedListener listener) {
        recentListener = listener;
    }

    public static void registerRecentContactChangedObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(RECENT_OBSERVER, register);
    }
}
