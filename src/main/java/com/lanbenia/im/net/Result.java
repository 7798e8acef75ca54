/*
 * Immutable holder of one message that XCallBack passes to onSuccessResult and onFailResult; the
 * message may be null.
 */
package com.lanbenia.im.net;

/**
 * How an IM API request ended, as XCallBack reports it: the answer's or the error's message.
 */
public class Result {

    private final String msg;

    public Result(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
