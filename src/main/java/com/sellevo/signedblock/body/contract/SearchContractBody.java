/*
 * Search request for one page of contracts, filtered by a name keyword, a signing body, a list
 * type and a status. Unlike the other contract bodies, its sub-version comes from
 * RequestUrl.SUBVERSION_2_0_0 rather than the literal "1.0".
 */
package com.sellevo.signedblock.body.contract;

import com.sellevo.signedblock.network.RequestUrl;

public class SearchContractBody {

    /**
     * contractName : 搜索关键字，合同名称包含即可
     * mainId : 签约主体id
     * type : 签约主体类型
     * queryType : 合同列表类型
     * status : 合同状态
     * pageNo : 1
     * pageSize : 10
     */

    private String subVersion = RequestUrl.SUBVERSION_2_0_0;
    public String contractName;
    public String mainId;
    public int type;
    public int queryType;
    public int status;
    public int pageNo;
    public int pageSize;

    /**
     * Every value is positional, and type, queryType, status, pageNo and pageSize are all ints, so
     * a swapped argument still compiles; keep call sites in the field order.
     */
    public SearchContractBody(String contractName, String mainId, int type, int queryType, int status, int pageNo, int pageSize) {
        this.contractName = contractName;
        this.mainId = mainId;
        this.type = type;
        this.queryType = queryType;
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
