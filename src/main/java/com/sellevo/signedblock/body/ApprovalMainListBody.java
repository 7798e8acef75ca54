/*
 * Query parameters for a paged approval list, filled only through the constructor. The fields are
 * private with no accessors, so callers cannot change the values afterwards.
 */
package com.sellevo.signedblock.body;

public class ApprovalMainListBody {

    /**
     * pageNo : 1
     * pageSize : 999
     * approvalStatus : 1
     *approvalTypeId 审核类型id
     * queryType : 1 默认不传：我提交的审批 0：待我审批 3：抄送我的审批
     * nextApprovalUserId : 下一审核人查询条件 queryType=0时需要传
     */

    private int pageSize;
    private int pageNo;
    private int approvalStatus;
    private int queryType;
    private String companyId;
    private String approvalTypeId;
    private String nextApprovalUserId;
    private int productId;

    /**
     * Arguments come as pageSize then pageNo, the reverse of the sample above. Swapping the two
     * ints still compiles, so check the order at call sites.
     */
    public ApprovalMainListBody(int pageSize, int pageNo, int approvalStatus, int queryType, String companyId, String approvalTypeId, String nextApprovalUserId, int productId) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.approvalStatus = approvalStatus;
        this.queryType = queryType;
        this.companyId = companyId;
        this.approvalTypeId = approvalTypeId;
        this.nextApprovalUserId = nextApprovalUserId;
        this.productId = productId;
    }
}
