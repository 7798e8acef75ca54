/*
 * Wraps a blockSaveId payload object with appId, signature and timestamp strings. The constructor
 * assigns them directly, so later edits to the payload object show through this body.
 */
package com.ellevex.body;

import com.ellevex.bean.ProofDataBizContent;

// 存证溯源接口
public class ProofBody {
    public String appId;
    public String signature;
    public String timestamp;
    public ProofDataBizContent bizContent;

    public ProofBody(String appId, String signature,
                     String timestamp, ProofDataBizContent bizContent) {
        this.appId = appId;
        this.signature = signature;
        this.timestamp = timestamp;
        this.bizContent = bizContent;
    }
}
