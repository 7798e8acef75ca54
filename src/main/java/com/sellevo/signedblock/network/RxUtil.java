/*
 * Two stream transformers for requests: schedulers moves the subscription to an io thread and the
 * results to the main thread, and lifeCycle stops delivering once the activity is finishing or
 * destroyed.
 */
package com.sellevo.signedblock.network;

import android.app.Activity;
import android.content.Context;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Runs the request on an io thread and delivers on the main thread. Raw on purpose: several
     * callers subscribe a callback typed differently from the endpoint.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer schedulers(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Drops the stream once the activity is finishing or destroyed.
     */
    public static <T> ObservableTransformer<T, T> lifeCycle(Activity activity) {
        // takeWhile checks each item as it arrives, so the first item after the activity finishes
        // is dropped and the stream completes; no later item reaches the screen.
        return upstream -> upstream.takeWhile(t -> !activity.isFinishing() && !activity.isDestroyed());
    }
}
