/*
 * Two constructors take the same two values in opposite orders, so callers may pass either; the
 * second only forwards to the first.
 */
package com.sellevo.signedblock.body.auth;

/**
 * The users of a contract to remind (催阅 to the unviewed, 提醒 to the viewed).
 */
public class MakeReadBody {
    /**
     * The array is stored as given, not copied.
     */
    public String[] userIds;
    public String contractId;

    public MakeReadBody(String[] userIds, String contractId) {
        this.userIds = userIds;
        this.contractId = contractId;
    }

    public MakeReadBody(String contractId, String[] userIds) {
        this(userIds, contractId);
    }
}
