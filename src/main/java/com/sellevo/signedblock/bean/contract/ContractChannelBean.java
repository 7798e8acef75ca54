/*
 * Built with the sign order, source type and contract state. The company id is set afterwards and
 * is only given for a company source, so it stays null otherwise. contractState has no setter and
 * keeps its constructed value, while the other fields can be changed later.
 */
package com.sellevo.signedblock.bean.contract;

/**
 * Where an opened link leads: sign order, source type (1 personal, 2 company), contract state and
 * the company id for a company source.
 */
public class ContractChannelBean {
    private int signOrder;
    private int sourceType;
    private int contractState;
    private String companyId;

    public ContractChannelBean(int signOrder, int sourceType, int contractState) {
        this.signOrder = signOrder;
        this.sourceType = sourceType;
        this.contractState = contractState;
    }

    public int getSignOrder() {
        return signOrder;
    }

    public void setSignOrder(int signOrder) {
        this.signOrder = signOrder;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getContractState() {
        return contractState;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
