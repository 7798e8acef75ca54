/*
 * Holds the ids that a waiting-approval entry needs: company, contract and approval ids, plus the
 * id and URL of a sign-date file.
 */
package com.sellevo.signedblock.view_data.contract;

/***********************************************
 * desc  : 消息中心等待审批
 **********************************************/
public class WaitApprovalViewData {
    public String companyId;
    public String signDateFileId;
    public String signDateFileUrl;


    public String contractId;
    public String approvalId;
}
