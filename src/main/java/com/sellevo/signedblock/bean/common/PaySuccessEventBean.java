/*
 * Carries one free-text message set at construction. The public field lets subscribers read it
 * directly.
 */
package com.sellevo.signedblock.bean.common;

/**
 * Posted on the EventBus when a WeChat payment has gone through.
 */
public class PaySuccessEventBean {

    public String message;

    public PaySuccessEventBean(String message) {
        this.message = message;
    }
}
