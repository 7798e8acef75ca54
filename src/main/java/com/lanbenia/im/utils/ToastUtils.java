/*
 * Shows a short toast and does nothing when the activity is null, so callers can pass a screen
 * that may already be gone.
 */
package com.lanbenia.im.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toasts of the IM module's screens.
 */
public class ToastUtils {
    public static void showToast(Activity activity, String msg) {
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
