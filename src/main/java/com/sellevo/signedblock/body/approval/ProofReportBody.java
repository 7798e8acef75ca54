/*
 * Carries only the approval number, a string set by the constructor.
 */
package com.sellevo.signedblock.body.approval;

/**
 * Names one approval by its number.
 */
public class ProofReportBody {
    public String approvalNo;

    public ProofReportBody(String approvalNo) {
        this.approvalNo = approvalNo;
    }
}
