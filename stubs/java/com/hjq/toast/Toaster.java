package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the Toaster library (not served by the registry): shows a system Toast on the main
 * thread with the members the app calls.
 */
public final class Toaster {

    private static Application sApplication;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int id) {
        show(sApplication.getString(id), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(sApplication, text, duration).show());
    }
}
