/*
 * Carries five string values of one business payload. Each setter stores its argument unchanged
 * and returns this, so all values can be set in one chained expression.
 */
package com.ellevex.bean;

// 存证接口
public class DepositSignBizContent {
    /**
     * These fields are public and also have getters, so a direct write and a setter reach the same
     * value.
     */
    public String content;
    public String saveUser;
    public String time;
    public String address;
    public String remarks;

    public String getContent() {
        return content;
    }

    public DepositSignBizContent setContent(String content) {
        this.content = content;
        return this;
    }

    public String getSaveUser() {
        return saveUser;
    }

    public DepositSignBizContent setSaveUser(String saveUser) {
        this.saveUser = saveUser;
        return this;
    }

    public String getTime() {
        return time;
    }

    public DepositSignBizContent setTime(String time) {
        this.time = time;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public DepositSignBizContent setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public DepositSignBizContent setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }
}
