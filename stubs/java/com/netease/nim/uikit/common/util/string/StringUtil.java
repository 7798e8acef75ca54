package com.netease.nim.uikit.common.util.string;

/**
 * Stand-in for the NetEase IM UI kit's StringUtil (UI kit not available).
 */
public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
