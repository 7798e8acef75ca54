/*
 * Builds absolute paths in the app's cache folder without creating the file;
 * AppvovalYqlIntentUtils stores downloaded approval files there.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;

import java.io.File;

/**
 * Paths in the app's cache folder.
 */
public class DiskUtils {

    /**
     * Path of fileName in the external cache folder, or in the internal one when external storage
     * is not available.
     */
    public static String getDiskCacheFile(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
