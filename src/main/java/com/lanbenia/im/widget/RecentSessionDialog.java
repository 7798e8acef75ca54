/*
 * Holds one session's cache and sticky state, and BottomDialog shows a two-item list dialog whose
 * choice is passed back with that same cache and state. Set the listener before the user taps;
 * with no listener, a choice just closes the dialog.
 */
package com.lanbenia.im.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanbenia.im.cache.UserCache;

/**
 * Bottom menu of a session row: stick (or unstick when sticky) and delete.
 */
public class RecentSessionDialog {

    public interface OnClickListener {
        void onStick(UserCache cache, boolean isSticky);

        void onDelete(UserCache cache, boolean isSticky);
    }

    private final UserCache cache;
    private final boolean isSticky;
    private OnClickListener listener;

    public RecentSessionDialog(UserCache cache, boolean isSticky) {
        this.cache = cache;
        this.isSticky = isSticky;
    }

    public void setOnPublishClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void BottomDialog(Activity activity) {
        // Index 0 is the stick toggle, whose label depends on isSticky, and index 1 is delete; the
        // click handler depends on this order.
        String[] items = {isSticky ? "取消置顶" : "置顶", "删除"};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (listener == null) {
                        return;
                    }
                    // Any index other than 0 is treated as delete. Both callbacks get the sticky
                    // state captured at construction; it is not read again.
                    if (which == 0) {
                        listener.onStick(cache, isSticky);
                    } else {
                        listener.onDelete(cache, isSticky);
                    }
                })
                .show();
    }
}
