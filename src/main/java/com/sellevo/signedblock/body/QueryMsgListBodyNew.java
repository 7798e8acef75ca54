/*
 * Matches QueryMsgListBody without type; subVersion is again passed in, and pageSize comes before
 * pageNo.
 */
package com.sellevo.signedblock.body;

/**
 * One page of the user's messages of every type.
 */
public class QueryMsgListBodyNew {
    public String subVersion;
    public int pageSize;
    public int pageNo;

    public QueryMsgListBodyNew(String subVersion, int pageSize, int pageNo) {
        this.subVersion = subVersion;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
