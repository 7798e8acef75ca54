/*
 * Wraps a five-field payload object together with appId, signature and timestamp strings. All four
 * are public fields, set by the constructor and still writable afterwards.
 */
package com.ellevex.body;

import com.ellevex.bean.DepositSignBizContent;

// 存证接口
public class DepositSignDataBody {
    public String appId;
    public String signature;
    public String timestamp;
    public DepositSignBizContent bizContent;

    public DepositSignDataBody(String appId, String signature,
                                String timestamp, DepositSignBizContent bizContent) {
        this.appId = appId;
        this.signature = signature;
        this.timestamp = timestamp;
        this.bizContent = bizContent;
    }
}
