/*
 * Request body carrying one user id, set once through the constructor.
 */
package com.sellevo.signedblock.body;

public class AgreeAgencyBody extends BaseBody {

    /**
     * userId : 27305
     */

    public String userId;

    public AgreeAgencyBody(String userId) {
        this.userId = userId;
    }
}
