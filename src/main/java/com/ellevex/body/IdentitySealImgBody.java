/*
 * Pairs an IdentitySealImgBizContent payload with appId, signature and timestamp strings. The
 * constructor stores each one as passed, with no check for null or format.
 */
package com.ellevex.body;

import com.ellevex.bean.IdentitySealImgBizContent;

// 查询签名图片接口
public class IdentitySealImgBody {
    public String appId;
    public String signature;
    public String timestamp;
    public IdentitySealImgBizContent bizContent;

    public IdentitySealImgBody(String appId,String signature,String timestamp,IdentitySealImgBizContent bizContent){
        this.appId=appId;
        this.signature=signature;
        this.timestamp=timestamp;
        this.bizContent=bizContent;
    }
}
