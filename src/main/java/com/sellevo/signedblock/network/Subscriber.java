/*
 * Wraps each successful answer and its message into a ResultInfo for onSucceeded, and turns on the
 * progress dialog at start when the constructor asked for it.
 */
package com.sellevo.signedblock.network;

import android.content.Context;

/**
 * Observer of one request that hands a successful answer on as a ResultInfo (T is a ResultInfo
 * type); failures are shown like RxCallback's. showProgress shows a progress dialog meanwhile.
 */
public abstract class Subscriber<T> extends RxCallback<Object> {
    private final boolean mShowProgress;

    public Subscriber(Context context, boolean showProgress) {
        super(context);
        mShowProgress = showProgress;
    }

    @Override
    public void onStart() {
        setShowProgress(mShowProgress);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data, String msg) {
        // The cast is unchecked because T is erased at run time, so nothing verifies here that T
        // fits a ResultInfo.
        onSucceeded((T) new ResultInfo<>(data, msg));
    }

    public abstract void onSucceeded(T data);
}
