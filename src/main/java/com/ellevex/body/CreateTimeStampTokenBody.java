/*
 * Bundles an appId, signature and timestamp with a content payload object. The constructor assigns
 * the four arguments into public fields as given and checks none of them, null included.
 */
package com.ellevex.body;

import com.ellevex.bean.CreateTimeStampTokenBizContent;

// 时间戳接口
public class CreateTimeStampTokenBody {
    public String appId;
    public String signature;
    public String timestamp;
    public CreateTimeStampTokenBizContent bizContent;

    public CreateTimeStampTokenBody(String appId, String signature,
                                String timestamp, CreateTimeStampTokenBizContent bizContent) {
        this.appId = appId;
        this.signature = signature;
        this.timestamp = timestamp;
        this.bizContent = bizContent;
    }
}
