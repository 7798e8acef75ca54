/*
 * Built locally by its constructor; queryType, status and type match the same-named fields of
 * ContractListBody.
 */
package com.sellevo.signedblock.bean.setting;

/**
 * One status entry of the contract list screen: its name, how many contracts it holds and the
 * list query it opens.
 */
public class ContractListFragmentBean {
    public String name;
    /**
     * Public and mutable, so an entry's count can be updated in place when totals change.
     */
    public int count;
    public int queryType;
    public int status;
    public int type;

    public ContractListFragmentBean(String name, int count, int queryType, int status, int type) {
        this.name = name;
        this.count = count;
        this.queryType = queryType;
        this.status = status;
        this.type = type;
    }
}
