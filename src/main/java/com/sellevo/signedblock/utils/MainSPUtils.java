/*
 * Returns the SPUtils for the "main_sp" preferences file, so its values stay apart from other
 * preference files.
 */
package com.sellevo.signedblock.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * App-wide values (ID card data, audit counters) kept in their own SharedPreferences file.
 */
public class MainSPUtils {

    private static final String SP_NAME = "main_sp";

    public static SPUtils getSPInstance() {
        return SPUtils.getInstance(SP_NAME);
    }
}
