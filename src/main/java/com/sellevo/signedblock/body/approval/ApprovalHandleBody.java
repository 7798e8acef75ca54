/*
 * A single body with three public fields that serves several approval calls; the constructor
 * always sets all three.
 */
package com.sellevo.signedblock.body.approval;

import com.sellevo.signedblock.bean.common.SignBean;

import java.util.List;

/**
 * An approver's answer to an approval: agree with the seals and dates placed on its file, or
 * reject with a reason (comments); withdraw and the evidence report name only the approval.
 */
public class ApprovalHandleBody {
    public String approvalId;
    public String comments;
    /**
     * The list is stored as given, not copied, so changing it before the request is sent changes
     * what is sent.
     */
    public List<SignBean> sealingLocations;

    public ApprovalHandleBody(String approvalId, String comments, List<SignBean> sealingLocations) {
        this.approvalId = approvalId;
        this.comments = comments;
        this.sealingLocations = sealingLocations;
    }
}
