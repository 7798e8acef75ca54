/*
 * Request body with one field; the constructor stores the contract id without checking it.
 */
package com.sellevo.signedblock.body;

/**
 * Names the contract whose blockchain proof or signed file is asked for.
 */
public class BlockProofBody {
    public String contractId;

    public BlockProofBody(String contractId) {
        this.contractId = contractId;
    }
}
