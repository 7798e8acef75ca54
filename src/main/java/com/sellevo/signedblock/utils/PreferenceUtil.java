/*
 * Reads the liveness check's difficulty and voice settings from the "liveness_settings" file. When
 * nothing is stored they default to 2 and on. init may be called early with any context, and
 * preferences() calls it with the application itself if it was not.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Settings of the liveness check, kept in their own SharedPreferences file.
 */
public class PreferenceUtil {
    private static final String SP_NAME = "liveness_settings";
    private static final String KEY_DIFFICULTY = "difficulty";
    private static final String KEY_VOICE = "interactive_liveness_voice";

    /**
     * 1 easy, 2 normal, 3 hard
     */
    private static final int DEFAULT_DIFFICULTY = 2;

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        // The application context is stored, so the static field keeps no activity alive.
        sPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static int getDifficulty() {
        return preferences().getInt(KEY_DIFFICULTY, DEFAULT_DIFFICULTY);
    }

    public static boolean isInteractiveLivenessVoiceOn() {
        return preferences().getBoolean(KEY_VOICE, true);
    }

    private static SharedPreferences preferences() {
        if (sPreferences == null) {
            init(Utils.getApp());
        }
        return sPreferences;
    }
}
