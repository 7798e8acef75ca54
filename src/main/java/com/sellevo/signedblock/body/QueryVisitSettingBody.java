/*
 * Holds one user id, set by the constructor, with no accessors.
 */
package com.sellevo.signedblock.body;

public class QueryVisitSettingBody {

    /**
     * userId : 4988
     */

    private String userId;

    public QueryVisitSettingBody(String userId) {
        this.userId = userId;
    }
}
