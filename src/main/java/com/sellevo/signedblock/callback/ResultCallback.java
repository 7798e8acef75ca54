/*
 * Generic single-method callback; TheirEnterpriseDialog uses it to return the chosen company.
 */
package com.sellevo.signedblock.callback;

/**
 * Hands a result back to the caller.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);
}
