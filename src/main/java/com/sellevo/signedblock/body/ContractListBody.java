/*
 * Request body for one page of contracts, built in a single call that carries every filter and
 * paging value.
 */
package com.sellevo.signedblock.body;

/**
 * One page of a contract list: filters, list type (queryType), status and contract type.
 */
public class ContractListBody {
    public String contractName;
    public String sendName;
    public String signatory;
    public String mainId;
    /**
     * Both times are plain strings; this class neither parses them nor checks that start comes
     * before end.
     */
    public String startTime;
    public String endTime;
    public int queryType;
    public int status;
    public int type;
    public int pageNo;
    public int pageSize;

    /**
     * Eleven positional arguments with runs of strings and ints, so swapping two of the same type
     * compiles without warning and sends the wrong filter.
     */
    public ContractListBody(String contractName, String sendName, String signatory, String mainId, String startTime,
                            String endTime, int queryType, int status, int type, int pageNo, int pageSize) {
        this.contractName = contractName;
        this.sendName = sendName;
        this.signatory = signatory;
        this.mainId = mainId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.queryType = queryType;
        this.status = status;
        this.type = type;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
