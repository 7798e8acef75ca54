/*
 * Handler that holds its HandlerThread only weakly and drops every message once that thread has
 * been collected, so the handler does not keep the thread alive.
 */
package com.sellevo.signedblock.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;

public class LeakSafeHandler<T extends HandlerThread> extends Handler {
    private final WeakReference<T> mThread;

    public LeakSafeHandler(T thread) {
        mThread = new WeakReference<>(thread);
    }

    /**
     * 仅在线程仍存在时处理消息
     */
    @Override
    public void handleMessage(Message msg) {
        T thread = mThread.get();

        if (thread != null) {
            super.handleMessage(msg);
        }
    }
}
