/*
 * Keeps one static last-tap time for the whole app and answers whether a new tap falls inside the
 * given window.
 */
package com.lanbenia.im.utils;

/**
 * Tells a second tap within a time window from a fresh one.
 */
public class DoubleClickUtil {
    private static long lastClickTime;

    /** True when the last tap was less than interval ms ago; otherwise this tap counts. */
    public static synchronized boolean isDoubleClick(long interval) {
        long now = android.os.SystemClock.elapsedRealtime();
        // Zero means no tap yet. Example with interval 500: taps at 1000 and 1300 give true for
        // the second and leave the time at 1000. A tap at 1600 is 600 later, so it counts and
        // becomes the new time.
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
