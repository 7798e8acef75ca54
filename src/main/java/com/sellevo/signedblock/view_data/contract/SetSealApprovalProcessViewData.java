/*
 * State for agreeing to an approval; the list fields stay null until they are set.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.contract.SelectPeopleBean;

import java.util.List;

/**
 * The approval being agreed to and the flow (or approvers) chosen for it.
 */
public class SetSealApprovalProcessViewData {
    public String approvalId;
    public String companyId;
    /** The chosen flow; "" for none, "-4" for hand-picked approvers. */
    public String flowId;
    public int sealApproval;
    /**
     * Stays null until roles are assigned.
     */
    public List<String> approvalRoles;
    public String roleIs;
    public List<SelectPeopleBean> approvalUserVos;
}
