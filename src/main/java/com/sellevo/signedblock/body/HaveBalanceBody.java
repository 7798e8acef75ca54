package com.sellevo.signedblock.body;

/**
 * Request body built in one constructor call from the signing order, the party type, the party id
 * and the company id.
 */
public class HaveBalanceBody {

    /**
     * signingOrder : 发起类型  1指定顺序  2同时签署
     * type : 签约主体类型 1 个人 2 机构
     * sealingBodyId : 签约主体id
     * companyId : 机构id
     */

    public int signingOrder;
    /**
     * Only 1 and 2 are listed above, and nothing here rejects any other value.
     */
    public int type;
    public String sealingBodyId;
    public String companyId;

    public HaveBalanceBody(int signingOrder, int type, String sealingBodyId, String companyId) {
        this.signingOrder = signingOrder;
        this.type = type;
        this.sealingBodyId = sealingBodyId;
        this.companyId = companyId;
    }
}
