/*
 * Carries the same password and workNo pair as the setting payload, but as a separate type.
 * Setters store values as given and return this.
 */
package com.ellevex.bean;

public class SignPwdVerificationBizContent {
    private String password;
    private String workNo;

    public String getPassword() {
        return password;
    }

    public SignPwdVerificationBizContent setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getWorkNo() {
        return workNo;
    }

    public SignPwdVerificationBizContent setWorkNo(String workNo) {
        this.workNo = workNo;
        return this;
    }
}
