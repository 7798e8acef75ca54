package com.sellevo.signedblock.bean.common;

/**
 * One of the user's electronic seals (getUserESeal): id, name and image address.
 */
public class SealListBean {
    private String id;
    private String sealName;
    private String sealUrl;

    public String getId() {
        return id;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSealUrl() {
        return sealUrl;
    }
}
