/*
 * Pairs a SealSignBizContent payload with appId, signature and timestamp strings, which the
 * constructor assigns unchanged into public fields.
 */
package com.ellevex.body;

import com.ellevex.bean.SealSignBizContent;

// 手写签名接口
public class SealSignBody {
    public String appId;
    public String signature;
    public String timestamp;
    public SealSignBizContent bizContent;

    public SealSignBody(String appId,String signature,String timestamp,SealSignBizContent bizContent){
        this.appId=appId;
        this.signature=signature;
        this.timestamp=timestamp;
        this.bizContent=bizContent;
    }
}
