/*
 * Single public field set by the constructor: the group's string id.
 */
package com.sellevo.signedblock.body.business_negotiation;

/**
 * Names a negotiation group by its IM group id.
 */
public class GroupIdBody {
    public String groupId;

    public GroupIdBody(String groupId) {
        this.groupId = groupId;
    }
}
