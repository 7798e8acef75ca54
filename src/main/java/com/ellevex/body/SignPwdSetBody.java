/*
 * Wraps a password-and-workNo payload with appId, signature and timestamp. The constructor assigns
 * each argument as given and accepts null for any of them.
 */
package com.ellevex.body;

import com.ellevex.bean.SignPwdSetBizContent;

public class SignPwdSetBody {
    public String appId;
    public String signature;
    public String timestamp;
    public SignPwdSetBizContent bizContent;

    public SignPwdSetBody(String appId, String signature, String timestamp, SignPwdSetBizContent bizContent){
        this.appId=appId;
        this.signature=signature;
        this.timestamp =timestamp;
        this.bizContent=bizContent;
    }
}
