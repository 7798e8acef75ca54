/*
 * Two string ids in a row, with the negotiation id first; swapping them still compiles but links
 * the wrong pair.
 */
package com.sellevo.signedblock.body.business_negotiation;

/**
 * Links a contract just sent to the business negotiation it came from.
 */
public class BindBusinessContractBody {
    public String negotiationSealingId;
    public String contractId;

    public BindBusinessContractBody(String negotiationSealingId, String contractId) {
        this.negotiationSealingId = negotiationSealingId;
        this.contractId = contractId;
    }
}
