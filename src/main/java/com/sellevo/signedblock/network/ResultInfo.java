/*
 * Immutable pair of an answer's data and message. Both fields are final and set only in the
 * constructor, and either may be null.
 */
package com.sellevo.signedblock.network;

/**
 * The data and message of a successful answer, as a Subscriber hands them on.
 */
public class ResultInfo<T> {
    private final T data;
    private final String message;

    public ResultInfo(T data, String message) {
        this.data = data;
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
