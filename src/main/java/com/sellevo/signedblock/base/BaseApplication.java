/*
 * Runs once at process start: it stores itself in sInstance and initialises the utility and toast
 * libraries before any screen uses them. It also holds two unread counts in memory, which any code
 * reaches through getInstance. Both counts start at 0 and are not saved anywhere, so they reset
 * when the process restarts.
 */
package com.sellevo.signedblock.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.BuildConfig;

/**
 * The app's Application: sets up at start what the screens rely on, and keeps the unread counts
 * that the message views share.
 */
public class BaseApplication extends Application {

    public static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static BaseApplication sInstance;

    private int mNotifyCount;
    private int mUnreadCount;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        Toaster.init(this);
    }

    public int getmNotifyCount() {
        return mNotifyCount;
    }

    public void setmNotifyCount(int notifyCount) {
        mNotifyCount = notifyCount;
    }

    public int getmUnreadCount() {
        return mUnreadCount;
    }

    public void setmUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }
}
