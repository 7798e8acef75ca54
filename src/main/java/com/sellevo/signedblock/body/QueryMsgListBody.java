/*
 * Here subVersion is a constructor argument rather than a fixed value; note that pageSize comes
 * before pageNo in the parameters.
 */
package com.sellevo.signedblock.body;

/**
 * One page of the user's messages of one type.
 */
public class QueryMsgListBody {
    public String subVersion;
    public int type;
    public int pageSize;
    public int pageNo;

    public QueryMsgListBody(String subVersion, int type, int pageSize, int pageNo) {
        this.subVersion = subVersion;
        this.type = type;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
