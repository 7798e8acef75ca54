package com.netease.nim.demo;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Stand-in for the NetEase IM demo module's DemoCache (module not available): the logged-in IM
 * account.
 */
public class DemoCache {

    public static String getAccount() {
        return NimUIKit.getAccount();
    }
}
