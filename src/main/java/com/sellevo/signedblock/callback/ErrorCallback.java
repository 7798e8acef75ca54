/*
 * One method with an Object parameter, so implementations must accept any type or null.
 */
package com.sellevo.signedblock.callback;

/**
 * Tells the caller a request ended without data; callers pass null and use it to close their
 * wait dialog.
 */
public interface ErrorCallback {
    void onError(Object error);
}
