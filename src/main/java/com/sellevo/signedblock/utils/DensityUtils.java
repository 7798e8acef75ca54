/*
 * Converts dp to whole pixels using the system display density, rounded to nearest: 10 dp at
 * density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.sellevo.signedblock.utils;

import android.content.res.Resources;

/**
 * dp to px on the system's display density.
 */
public class DensityUtils {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
