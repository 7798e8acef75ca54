/*
 * Treats null, empty and whitespace-only text such as "  " as empty.
 */
package com.lanbenia.im.utils;

/**
 * Small input checks.
 */
public class CheckTools {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
