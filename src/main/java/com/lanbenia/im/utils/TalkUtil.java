/*
 * Opens NIM UIKit chat sessions from an Activity. The three-argument group call first sets or
 * clears a disk-cache flag and only then opens the team session, so the flag is already in place
 * when the chat screen starts.
 */
package com.lanbenia.im.utils;

import android.app.Activity;

import com.netease.nim.uikit.api.NimUIKit;

import cn.droidlover.xdroidmvp.cache.DiskCache;

/**
 * Opens chat screens: one-to-one, or a group (optionally marked as a business-negotiation group,
 * which the group chat reads from DiskCache "is_business_Group").
 */
public class TalkUtil {

    public static void talkAssistant(Activity activity, String account) {
        NimUIKit.startP2PSession(activity, account);
    }

    public static void talkGroup(Activity activity, String teamId) {
        NimUIKit.startTeamSession(activity, teamId);
    }

    public static void talkGroup(Activity activity, String teamId, int businessFlag) {
        // Only 1 marks the group. Any other value, 0 included, removes the key, so a flag left by
        // an earlier group chat doesn't carry over to this one.
        if (businessFlag == 1) {
            DiskCache.getInstance(activity).put("is_business_Group", "1");
        } else {
            DiskCache.getInstance(activity).remove("is_business_Group");
        }
        talkGroup(activity, teamId);
    }
}
