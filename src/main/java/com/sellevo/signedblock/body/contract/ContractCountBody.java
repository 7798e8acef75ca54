/*
 * Request body whose two fields go out exactly as the constructor receives them, with no defaults
 * or checks.
 */
package com.sellevo.signedblock.body.contract;

/**
 * Asks for the contract counts of a signing body (empty id: all of the user's) and list type.
 */
public class ContractCountBody {
    public String sealingBodyId;
    public int type;

    public ContractCountBody(String sealingBodyId, int type) {
        this.sealingBodyId = sealingBodyId;
        this.type = type;
    }
}
