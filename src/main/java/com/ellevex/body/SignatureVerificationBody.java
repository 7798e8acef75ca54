/*
 * Combines a content-and-blockSaveId payload with appId, signature and timestamp strings. The
 * constructor stores each argument as passed into a public field.
 */
package com.ellevex.body;

import com.ellevex.bean.SignatureVerificationBizContent;

// 签名验证接口
public class SignatureVerificationBody {
    public String appId;
    public String signature;
    public String timestamp;
    public SignatureVerificationBizContent bizContent;

    public SignatureVerificationBody(String appId,String signature,String timestamp,SignatureVerificationBizContent bizContent){
        this.appId=appId;
        this.signature=signature;
        this.timestamp=timestamp;
        this.bizContent=bizContent;
    }
}
