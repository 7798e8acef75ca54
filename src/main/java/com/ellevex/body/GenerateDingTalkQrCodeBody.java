/*
 * Combines a QR payload object with appId, signature and timestamp. The constructor assigns all
 * four unchanged, and the fields stay public and mutable afterwards.
 */
package com.ellevex.body;

import com.ellevex.bean.QrcodeBizContent;

// 钉钉扫码接口
public class GenerateDingTalkQrCodeBody {
    public String appId;
    public String signature;
    public String timestamp;
    public QrcodeBizContent bizContent;

    public GenerateDingTalkQrCodeBody(String appId,String signature,String timestamp,QrcodeBizContent bizContent){
        this.appId=appId;
        this.signature=signature;
        this.timestamp=timestamp;
        this.bizContent=bizContent;
    }
}
