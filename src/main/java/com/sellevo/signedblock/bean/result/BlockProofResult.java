/*
 * Holds one file URL; setFileUrl returns the same instance for chaining, and an unset URL reads as
 * null.
 */
package com.sellevo.signedblock.bean.result;

public class BlockProofResult {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public BlockProofResult setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }
}
