/*
 * Switches a LoadSir service to its success state after a delay, posted to the main thread
 * whatever thread calls it.
 */
package com.sellevo.signedblock.callback.loadsir;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.core.LoadService;

public class PostUtil {

    public static void postSuccessDelayed(LoadService loadService, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(loadService::showSuccess, delayMillis);
    }
}
