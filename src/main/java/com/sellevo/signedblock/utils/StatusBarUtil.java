/*
 * Toggles only the light-status-bar flag on the window's decor view, reading the current system UI
 * flags first so that every other flag already set stays as it was.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    /**
     * Dark status bar icons when dark is true (for light toolbars), light icons otherwise.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
