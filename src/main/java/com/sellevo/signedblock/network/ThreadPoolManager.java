/*
 * Hands out one shared single-thread executor, created together with the singleton. Tasks queue in
 * submission order, so one slow task delays every later one.
 */
package com.sellevo.signedblock.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads of the app. The single pool runs tasks one after another, in order.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService mSingleThreadPool = Executors.newSingleThreadExecutor();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getSingleThreadPool() {
        return mSingleThreadPool;
    }
}
