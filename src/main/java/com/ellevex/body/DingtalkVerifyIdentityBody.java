/*
 * Bundles an authId payload object with appId, signature and timestamp strings. The constructor
 * only assigns its arguments, so the payload reference is shared with the caller rather than
 * copied.
 */
package com.ellevex.body;

import com.ellevex.bean.DingtalkVerifyIdentityBizContent;

// 钉钉扫码获取身份信息接口
public class DingtalkVerifyIdentityBody {
    public String appId;
    public String signature;
    public String timestamp;
    public DingtalkVerifyIdentityBizContent bizContent;

    public DingtalkVerifyIdentityBody(String appId, String signature,
                                String timestamp, DingtalkVerifyIdentityBizContent bizContent) {
        this.appId = appId;
        this.signature = signature;
        this.timestamp = timestamp;
        this.bizContent = bizContent;
    }
}
