package com.netease.nim.uikit.common;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Stand-in for the NetEase IM UI kit's CommonUtil (UI kit not available): recent-contact tag bits.
 */
public class CommonUtil {
    public static boolean isTagSet(RecentContact contact, long tag) {
        return (contact.getTag() & tag) == tag;
    }

    public static void addTag(RecentContact contact, long tag) {
        contact.setTag(contact.getTag() | tag);
    }

    public static void removeTag(RecentContact contact, long tag) {
        contact.setTag(contact.getTag() & ~tag);
    }
}
