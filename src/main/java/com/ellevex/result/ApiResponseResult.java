/*
 * Plain mutable bean for a service reply: setters fill code, success, message and data one at a
 * time, and getters read them back. Because data is an untyped Object, a reader casts it to the
 * shape that call returns.
 */
package com.ellevex.result;

/**
 * The platform's answer envelope: success with data, or a code and message telling why not.
 */
public class ApiResponseResult {

    private int code;
    private boolean success;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
