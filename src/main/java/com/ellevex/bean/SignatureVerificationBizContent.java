/*
 * Pairs a content string with a blockSaveId string. Both fields are public and also have getters,
 * and the setters return this for chaining.
 */
package com.ellevex.bean;

// 签名验证接口
public class SignatureVerificationBizContent {
    public String content;
    public String blockSaveId;

    public String getContent() {
        return content;
    }

    public SignatureVerificationBizContent setContent(String content) {
        this.content = content;
        return this;
    }

    public String getBlockSaveId() {
        return blockSaveId;
    }

    public SignatureVerificationBizContent setBlockSaveId(String blockSaveId) {
        this.blockSaveId = blockSaveId;
        return this;
    }
}
