/*
 * Singleton that empties Glide's memory and disk caches, each on the thread Glide requires for it.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Clears the memory cache (main thread only) and the disk cache (on a background thread).
     */
    public void clearImageAllCache(Context context) {
        // The application context is used, so the background thread holds no activity.
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        // Glide forbids clearDiskCache on the main thread, so every call starts a new thread for
        // it.
        new Thread(() -> Glide.get(app).clearDiskCache()).start();
    }
}
