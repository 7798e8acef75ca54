package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK's InvocationFuture (SDK not available): the in-memory calls
 * finish at once, so the callback is called as soon as it is set (with a result or a failure code).
 */
public class InvocationFuture<T> {

    private final T result;
    private final int code;

    private InvocationFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(result, 200);
    }

    public static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(null, code);
    }

    /**
     * The callback runs synchronously and onException is never called, while the SDK's
     * InvocationFuture is an interface.
     */
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
