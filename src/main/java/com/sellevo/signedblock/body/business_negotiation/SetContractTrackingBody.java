/*
 * Pairs the negotiation file id with the full list of SetContractTrackingBean items to save; the
 * list is stored as given, so its entries at send time are what the server gets.
 */
package com.sellevo.signedblock.body.business_negotiation;

import com.sellevo.signedblock.bean.result.SetContractTrackingBean;

import java.util.List;

/**
 * Saves the tracking items of a finished negotiation file.
 */
public class SetContractTrackingBody {
    public String negotiationSealingId;
    public List<SetContractTrackingBean> jobList;

    public SetContractTrackingBody(String negotiationSealingId, List<SetContractTrackingBean> jobList) {
        this.negotiationSealingId = negotiationSealingId;
        this.jobList = jobList;
    }
}
