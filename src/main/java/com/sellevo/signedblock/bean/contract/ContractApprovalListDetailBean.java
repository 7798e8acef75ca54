/*
 * Read-only record of a contract's id, name and file address, with getters only. All three stay
 * null if the answer leaves them out.
 */
package com.sellevo.signedblock.bean.contract;

/**
 * Contract detail from the server.
 */
public class ContractApprovalListDetailBean {
    private String contractId;
    private String contractName;
    private String contractUrl;

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractUrl() {
        return contractUrl;
    }
}
