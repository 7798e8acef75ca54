/*
 * Like SetSealApprovalProcessSubmitBody, but it names approvers as SelectPeopleBean people instead
 * of roles and has no handle type or isFlow flag.
 */
package com.sellevo.signedblock.body.approval;

import com.sellevo.signedblock.bean.contract.SelectPeopleBean;

import java.util.List;

/**
 * Agrees to an approval and hands it on to hand-picked approvers.
 */
public class SetSealApprovalProcessSubmitBody2 {
    public String approvalId;
    public String flowId;
    /**
     * Stored as given, not copied, so later changes to the caller's list change what is sent.
     */
    public List<SelectPeopleBean> approvalUserVos;

    public SetSealApprovalProcessSubmitBody2(String approvalId, String flowId, List<SelectPeopleBean> approvalUserVos) {
        this.approvalId = approvalId;
        this.flowId = flowId;
        this.approvalUserVos = approvalUserVos;
    }
}
