/*
 * Handler that passes each message to a Handler.Callback held only weakly, so it does not keep the
 * callback alive; after the callback is collected, messages are dropped, and the callback's
 * boolean result is ignored.
 */
package com.sellevo.signedblock.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler {
    private final WeakReference<Callback> mCallbackRef;

    public SafeHandler(Callback callback) {
        mCallbackRef = new WeakReference<>(callback);
    }

    /**
     * 回调仍存在时将消息转交给回调
     */
    @Override
    public void handleMessage(Message msg) {
        Callback callback = mCallbackRef.get();

        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
