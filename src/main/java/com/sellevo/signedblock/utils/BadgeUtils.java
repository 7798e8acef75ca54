/*
 * Sets the unread count on the launcher icon through ShortcutBadger, on launchers that support it.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Unread count on the launcher icon.
 */
public class BadgeUtils {

    public static void setBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }
}
