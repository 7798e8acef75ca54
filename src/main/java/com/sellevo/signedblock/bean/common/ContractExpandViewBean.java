/*
 * Has setters and no getters, so code can fill its fields but can never read them back through
 * this class. A caller sets what it knows and the object is then used as a whole.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

/**
 * The contract part of a seal-use approval request: the contract, its validity, pages, order and
 * signatories.
 */
public class ContractExpandViewBean {
    private String contractName;
    private String sealingId;
    private String companyId;
    private String contractFileId;
    /**
     * endValid and expirationDate are free strings. No date format is checked, and neither is
     * their order.
     */
    private String endValid;
    private String expirationDate;
    /**
     * pagesNum is held as a String, not a number, so no range or format is checked here.
     */
    private String pagesNum;
    /**
     * signingOrder and type are primitive ints, so an unset value stays 0 and cannot be told apart
     * from an explicit 0.
     */
    private int signingOrder;
    private int type;
    private String comments;
    private String sealingBodyId;
    /**
     * The list of parties is stored by reference, not copied. Changing the caller's list after
     * setExpandUser changes what this object holds.
     */
    private List<MainPartViewBean> expandUser;
    private String flowId;

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setSealingId(String sealingId) {
        this.sealingId = sealingId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
    }

    public void setEndValid(String endValid) {
        this.endValid = endValid;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setPagesNum(String pagesNum) {
        this.pagesNum = pagesNum;
    }

    public void setSigningOrder(int signingOrder) {
        this.signingOrder = signingOrder;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setSealingBodyId(String sealingBodyId) {
        this.sealingBodyId = sealingBodyId;
    }

    public void setExpandUser(List<MainPartViewBean> expandUser) {
        this.expandUser = expandUser;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }
}
