/*
 * Request body naming one contract by id, sent with sub-version "1.0".
 */
package com.sellevo.signedblock.body.contract;

public class ContractDetailBody {

    private String subVersion = "1.0";
    public String contractId;

    public ContractDetailBody(String contractId) {
        this.contractId = contractId;
    }
}
