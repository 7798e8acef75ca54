/*
 * Wraps one boxed Boolean that stays null until set, so unboxing it before it is set throws
 * NullPointerException.
 */
package com.ellevex.result;

/**
 * Signing password check: data is true when the password matched.
 */
public class SignPwdVerificationResult {

    private Boolean data;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
