/*
 * Checked exception carrying only a user-facing message; it wraps no cause.
 */
package com.sellevo.signedblock.network;

/**
 * A failed call: the server's message, or a readable text for a network error.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
