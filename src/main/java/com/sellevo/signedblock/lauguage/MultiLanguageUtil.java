/*
 * Wraps a context so its resources resolve in Simplified Chinese, whatever locale the device uses.
 */
package com.sellevo.signedblock.lauguage;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Language of the app's screens: Simplified Chinese, the language of its texts.
 */
public class MultiLanguageUtil {

    public static Context attachBaseContext(Context context) {
        // The current configuration is copied, so the context passed in keeps its own locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
        return context.createConfigurationContext(configuration);
    }
}
