/*
 * Holds the large sealing payload alongside appId, signature and timestamp. The constructor sets
 * each public field from its argument without validating or copying it.
 */
package com.ellevex.body;

import com.ellevex.bean.SaveSealingInfoBizContent;

// 存证接口
public class SaveSealingInfoBody {
    public String appId;
    public String signature;
    public String timestamp;
    // 业务数据
    public SaveSealingInfoBizContent bizContent;

    public SaveSealingInfoBody(String appId,String signature,String timestamp,SaveSealingInfoBizContent bizContent){
        this.appId=appId;
        this.signature=signature;
        this.timestamp=timestamp;
        this.bizContent=bizContent;
    }
}
