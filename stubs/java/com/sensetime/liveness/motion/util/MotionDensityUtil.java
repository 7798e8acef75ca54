package com.sensetime.liveness.motion.util;

import android.content.Context;

/**
 * Stand-in for the SenseTime liveness SDK's density helper (camera SDK, not served).
 */
public class MotionDensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
