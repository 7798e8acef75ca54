/*
 * Request body of three values; type and sealApproval are both ints, so passing them in swapped
 * order compiles without error.
 */
package com.sellevo.signedblock.body.approval;

/**
 * Asks for a company's approval flows of a type; sealApproval tells seal-use flows (2) from others.
 */
public class SelectFileApprovalProcessBody {
    public String companyId;
    public int type;
    public int sealApproval;

    public SelectFileApprovalProcessBody(String companyId, int type, int sealApproval) {
        this.companyId = companyId;
        this.type = type;
        this.sealApproval = sealApproval;
    }
}
