/*
 * Has the same shape as the password-setting body but is typed to the verification payload, so the
 * two cannot be swapped at compile time. The constructor assigns all four values.
 */
package com.ellevex.body;

import com.ellevex.bean.SignPwdVerificationBizContent;

public class SignPwdVerificationBody {
    public String appId;
    public String signature;
    public String timestamp;
    public SignPwdVerificationBizContent bizContent;

    public SignPwdVerificationBody(String appId, String signature, String timestamp, SignPwdVerificationBizContent bizContent){
        this.appId=appId;
        this.signature=signature;
        this.timestamp =timestamp;
        this.bizContent=bizContent;
    }
}
