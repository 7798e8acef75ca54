/*
 * An eagerly created singleton holding three int counters. They start at zero and change only
 * through their setters. getInstance always returns this same object, so every caller shares the
 * same counts.
 */
package com.lanbenia.im;

/**
 * The IM module's shared counters behind the launcher badge: system-notice unread, IM unread and
 * message-centre counts.
 */
public class BaseApplication {

    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final BaseApplication INSTANCE = new BaseApplication();

    private int mNotifyCount;
    private int mUnreadCount;
    private int mMessCount;

    public static BaseApplication getInstance() {
        return INSTANCE;
    }

    public int getmNotifyCount() {
        return mNotifyCount;
    }

    public void setmNotifyCount(int count) {
        mNotifyCount = count;
    }

    public int getmUnreadCount() {
        return mUnreadCount;
    }

    public void setmUnreadCount(int count) {
        mUnreadCount = count;
    }

    public int getmMessCount() {
        return mMessCount;
    }

    public void setmMessCount(int count) {
        mMessCount = count;
    }
}
