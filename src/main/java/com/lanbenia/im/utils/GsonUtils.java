/*
 * Wraps one shared Gson instance; reading null or malformed JSON gives null instead of throwing.
 */
package com.lanbenia.im.utils;

import com.google.gson.Gson;

/**
 * JSON to and from objects; a null or broken text gives null.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
