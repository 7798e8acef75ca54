/*
 * Builds server addresses from the configured server in UserSPUtils, or from RequestUrl.BASE_URL
 * when none is set, always ending the base in "/"; it also cleans small display values.
 */
package com.sellevo.signedblock.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.sellevo.signedblock.network.RequestUrl;

/**
 * Server addresses and small app values.
 */
public class YqlUtils {

    /**
     * Full address of a file path from the server; full http(s) addresses are kept as they are.
     */
    public static String getRealUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = getBaseUrl();
        // One leading slash is dropped from a relative path, so the join has exactly one: base
        // "B/" with "/files/a.pdf" gives "B/files/a.pdf".
        return base + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * Address of the web pages, without a trailing "/".
     */
    public static String getRealWebViewUrl() {
        String base = getBaseUrl();
        // getBaseUrl always ends its result in "/", so cutting the last character removes exactly
        // that slash.
        return base.substring(0, base.length() - 1);
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    /**
     * The real name to show; empty when there is none.
     */
    public static String getRealName(String realName) {
        // Treats the literal text "null" as missing, just like a null reference, and trims
        // surrounding spaces from any other name.
        if (realName == null || "null".equals(realName)) {
            return "";
        }
        return realName.trim();
    }

    // The configured server address, or the built-in one, ending in "/"
    private static String getBaseUrl() {
        String server = UserSPUtils.getInstance().getDefaultServerUrl();
        String base = TextUtils.isEmpty(server) ? RequestUrl.BASE_URL : server;
        return base.endsWith("/") ? base : base + "/";
    }
}
