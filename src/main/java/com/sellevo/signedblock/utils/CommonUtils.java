/*
 * Adds a short toast through Toaster to the inherited helpers; the toast itself does not use the
 * context argument.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;

import com.hjq.toast.Toaster;

/**
 * The app's helpers are those of the signing-platform client's CommonUtils (isEmpty, log), plus a
 * toast.
 */
public class CommonUtils extends com.ellevex.util.CommonUtils {

    public static void toast(Context context, CharSequence msg) {
        Toaster.showShort(msg);
    }
}
