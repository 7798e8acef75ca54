/*
 * Read-only holder for one reply's result code, user message and payload of type T; the class has
 * getters but no setters.
 */
package com.sellevo.signedblock.base;

/**
 * Wrapper of every answer from the app's back end: a result code (see RequestUrl.CODE_*), a
 * message for the user, and the payload.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
