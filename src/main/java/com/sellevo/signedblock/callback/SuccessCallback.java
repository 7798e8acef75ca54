/*
 * Same shape as ResultCallback but a separate type, so the two are not interchangeable.
 */
package com.sellevo.signedblock.callback;

/**
 * Hands the data of a successful request back to the caller.
 */
public interface SuccessCallback<T> {
    void onSuccess(T data);
}
