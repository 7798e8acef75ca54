/*
 * Wraps one authId string for a business payload, with a setter that returns the object for
 * chaining.
 */
package com.ellevex.bean;

// 钉钉扫码获取身份信息接口
public class DingtalkVerifyIdentityBizContent {
    private String authId;

    public String getAuthId() {
        return authId;
    }

    public DingtalkVerifyIdentityBizContent setAuthId(String authId) {
        this.authId = authId;
        return this;
    }
}
