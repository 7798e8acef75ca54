package com.ellevex.callback;

/**
 * Callback for a request: onSuccess receives the typed result, and onFailure carries no details.
 */
public interface HttpResponseCallBack<T> {
    /**
     * when the result is success
     *
     * @param t result
     */
    void onSuccess(T t);

    /**
     * when the result is error
     */
    void onFailure();
}
