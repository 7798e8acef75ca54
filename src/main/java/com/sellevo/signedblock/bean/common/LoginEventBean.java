/*
 * Wraps one phone number, set in the constructor. The field is public, so receivers read it
 * directly.
 */
package com.sellevo.signedblock.bean.common;

/**
 * Posted on the EventBus to fill the phone number on the password login tab.
 */
public class LoginEventBean {

    public String phoneNumber;

    public LoginEventBean(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
