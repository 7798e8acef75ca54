/*
 * Pairs a password string with a workNo string for one business payload. Both are set through
 * chaining setters that check neither value.
 */
package com.ellevex.bean;

public class SignPwdSetBizContent {
    private String password;
    private String workNo;

    public String getPassword() {
        return password;
    }

    public SignPwdSetBizContent setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getWorkNo() {
        return workNo;
    }

    public SignPwdSetBizContent setWorkNo(String workNo) {
        this.workNo = workNo;
        return this;
    }
}
