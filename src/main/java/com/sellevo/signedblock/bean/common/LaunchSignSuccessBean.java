/*
 * Holds only the contract id, with a getter and no setter, so it is filled from outside.
 */
package com.sellevo.signedblock.bean.common;

/**
 * Answer of sending a contract for signing (or saving it as a draft): the contract's id.
 */
public class LaunchSignSuccessBean {
    private String contractId;

    public String getContractId() {
        return contractId;
    }
}
