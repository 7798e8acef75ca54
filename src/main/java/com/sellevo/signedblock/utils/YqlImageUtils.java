/*
 * Scales a bitmap with filtering and can free the source; null input or a non-positive size
 * returns the input untouched.
 */
package com.sellevo.signedblock.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class YqlImageUtils {
    /**
     * The bitmap scaled to width x height; the original is recycled when asked.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int width, int height, boolean recycle) {
        if (origin == null || width <= 0 || height <= 0) {
            return origin;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(origin, width, height, true);
        // createScaledBitmap can hand back the same object when the size is unchanged, and
        // recycling it then would free the result too.
        if (recycle && scaled != origin) {
            origin.recycle();
        }
        return scaled;
    }
}
