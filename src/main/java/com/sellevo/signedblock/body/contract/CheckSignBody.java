/*
 * Request body carrying one contract id plus the fixed sub-version "1.0".
 */
package com.sellevo.signedblock.body.contract;

public class CheckSignBody {

    private String subVersion = "1.0";
    public String contractId;

    public CheckSignBody(String contractId) {
        this.contractId = contractId;
    }
}
