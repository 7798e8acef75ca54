package com.ellevex.bean;

// 查询签名图片接口
public class IdentitySealImgBizContent {
    public String identityBlockId;

    /**
     * Returns the same field as getIdentityBlockId; both read identityBlockId.
     */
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
