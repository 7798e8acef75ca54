/*
 * Read-only seal record with getters only. One class serves two lists, so a given answer may fill
 * only some fields, such as sealUrl for a user's seal; unfilled ints read as 0.
 */
package com.sellevo.signedblock.bean.common;

/**
 * A seal: in the company's seal management list (listSeal) or one of the user's electronic seals
 * (getUserESeal, with its image address).
 */
public class SealListBean {
    /**
     * esealId and id are two separate identifiers. Which one an answer fills is not decided here.
     */
    private String esealId;
    private String id;
    private String sealName;
    private String sealTypeText;
    private String sealUrl;
    private int status;
    private int inKindType;
    private String inKindMac;

    public String getEsealId() {
        return esealId;
    }

    public String getId() {
        return id;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSealTypeText() {
        return sealTypeText;
    }

    public String getSealUrl() {
        return sealUrl;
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
