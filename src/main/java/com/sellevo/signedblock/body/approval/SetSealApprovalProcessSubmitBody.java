/*
 * Request body that agrees to an approval with the flow details: the approval and flow ids, a
 * handle type, the approver roles and a role string.
 */
package com.sellevo.signedblock.body.approval;

import java.util.List;

/**
 * Agrees to an approval and names the flow it goes on through (flowId; none when isFlow is false).
 */
public class SetSealApprovalProcessSubmitBody {
    public String approvalId;
    public String flowId;
    public int handleType;
    public List<String> approvalRoles;
    public String roleIs;
    /**
     * Keep this in step with flowId; when it is false, the flowId sent is meant to be empty.
     */
    public boolean isFlow;

    /**
     * The roles list is stored as given, not copied.
     */
    public SetSealApprovalProcessSubmitBody(String approvalId, String flowId, int handleType, List<String> approvalRoles, String roleIs, boolean isFlow) {
        this.approvalId = approvalId;
        this.flowId = flowId;
        this.handleType = handleType;
        this.approvalRoles = approvalRoles;
        this.roleIs = roleIs;
        this.isFlow = isFlow;
    }
}
