package com.sellevo.signedblock.bean.common;

/**
 * A seal of the company in the seal management list (listSeal).
 */
public class SealListBean {
    private String esealId;
    private String sealName;
    private String sealTypeText;
    private int status;
    private int inKindType;
    private String inKindMac;

    public String getEsealId() {
        return esealId;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSealTypeText() {
        return sealTypeText;
    }

    public int getStatus() {
        return status;
    }

    public int getInKindType() {
        return inKindType;
    }

    public String getInKindMac() {
        return inKindMac;
    }
}
