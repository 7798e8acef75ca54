/*
 * Wraps one shared main-looper Handler: isMainThread compares the calling thread's looper with the
 * main one, and runDelayedOnMainThread queues work on that Handler.
 */
package com.sellevo.signedblock.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers.
 */
public class ThreadUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runDelayedOnMainThread(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }
}
