/*
 * ContractDumpEmailDialog builds it after the address passes its blank and format checks, then
 * sends it.
 */
package com.sellevo.signedblock.body.contract;

/**
 * Sends the signed file of a contract to an e-mail address.
 */
public class ContractDumpEmailBody {
    public String contractId;
    public String email;

    public ContractDumpEmailBody(String contractId, String email) {
        this.contractId = contractId;
        this.email = email;
    }
}
