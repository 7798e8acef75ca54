/*
 * Wraps one public blockSaveId string, readable directly or by getter and set by a chaining
 * setter.
 */
package com.ellevex.bean;

// 存证溯源接口
public class ProofDataBizContent {
    public String blockSaveId;

    public String getBlockSaveId() {
        return blockSaveId;
    }

    public ProofDataBizContent setBlockSaveId(String blockSaveId) {
        this.blockSaveId = blockSaveId;
        return this;
    }
}
