/*
 * Request body for a contract's reader list; pageSize is a boxed Integer, so the one-argument
 * constructor leaves it null.
 */
package com.sellevo.signedblock.body.contract;

/**
 * The readers of a contract, unviewed (with a page size) or viewed.
 */
public class UnviewedListBody {
    public String contractId;
    public Integer pageSize;

    public UnviewedListBody(String contractId) {
        this.contractId = contractId;
    }

    public UnviewedListBody(String contractId, int pageSize) {
        this.contractId = contractId;
        this.pageSize = pageSize;
    }
}
