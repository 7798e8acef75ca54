/*
 * Writes debug and error logs to Logcat only while BaseApplication.DEBUG is true; otherwise every
 * call does nothing.
 */
package com.sellevo.signedblock.utils;

import android.util.Log;

import com.sellevo.signedblock.base.BaseApplication;

/**
 * Debug-only logging.
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (BaseApplication.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (BaseApplication.DEBUG) {
            Log.e(tag, msg, tr);
        }
    }
}
