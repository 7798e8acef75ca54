package com.ellevex.bean;

import com.alibaba.fastjson.annotation.JSONField;

// 查询签名图片接口
public class IdentitySealImgBizContent {
    public String identityBlockId;

    /**
     * Returns the same field as getIdentityBlockId; kept out of the JSON, which must be exactly the
     * signed content.
     */
    @JSONField(serialize = false)
    public String getBlockSaveId() {
        return identityBlockId;
    }

    public String getIdentityBlockId() {
        return identityBlockId;
    }

    public IdentitySealImgBizContent setIdentityBlockId(String identityBlockId) {
        this.identityBlockId = identityBlockId;
        return this;
    }
}
