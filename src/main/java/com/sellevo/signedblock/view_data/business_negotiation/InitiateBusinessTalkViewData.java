/*
 * Form state for creating a negotiation, filled field by field before sending.
 */
package com.sellevo.signedblock.view_data.business_negotiation;

import java.util.ArrayList;
import java.util.List;

/**
 * The negotiation being created: name, content, participants and what the request carries.
 */
public class InitiateBusinessTalkViewData {
    public String businessTalkName;
    public String businessTalkContent;
    /**
     * Created empty, so participant ids can be added without a null check.
     */
    public List<String> mParticipantIdList = new ArrayList<>();
    public String addData;
    public String token;
    public String apiToken;
    public String groupImage;
}
