package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK's RequestCallback (SDK not available): the result of a call.
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
