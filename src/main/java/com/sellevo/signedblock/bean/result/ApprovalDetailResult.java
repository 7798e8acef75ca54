/*
 * Adds two detail-only values to the list-row fields it inherits: the path of the approval's file,
 * and an int flag that marks a seal approval.
 */
package com.sellevo.signedblock.bean.result;

import com.sellevo.signedblock.bean.contract.ContractApprovalListBean;

/**
 * An approval as the approval detail gives it: the approval as the approvals list holds it, its
 * file and whether it is a seal approval.
 */
public class ApprovalDetailResult extends ContractApprovalListBean {
    private String filePath;
    private int sealApproval;

    public String getFilePath() {
        return filePath;
    }

    public int getSealApproval() {
        return sealApproval;
    }
}
