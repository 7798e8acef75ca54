/*
 * Holds the negotiation group id whose members are listed.
 */
package com.sellevo.signedblock.view_data.business_negotiation;

/**
 * The negotiation group whose members are listed (its IM group id).
 */
public class GroupMembersListViewData {
    public String group_id;
}
