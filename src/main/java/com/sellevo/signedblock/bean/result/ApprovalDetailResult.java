package com.sellevo.signedblock.bean.result;

/**
 * An approval: its file and whether it is a seal approval.
 */
public class ApprovalDetailResult {
    private String filePath;
    private String approvalId;
    private int sealApproval;

    public String getFilePath() {
        return filePath;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public int getSealApproval() {
        return sealApproval;
    }
}
