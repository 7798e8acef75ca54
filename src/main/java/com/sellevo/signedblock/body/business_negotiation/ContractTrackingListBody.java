/*
 * Names the negotiation file by negotiationSealingId, the same id that SetContractTrackingBody
 * sends when saving the items.
 */
package com.sellevo.signedblock.body.business_negotiation;

/**
 * Asks for the tracking items of a finished negotiation file.
 */
public class ContractTrackingListBody {
    public String negotiationSealingId;

    public ContractTrackingListBody(String negotiationSealingId) {
        this.negotiationSealingId = negotiationSealingId;
    }
}
