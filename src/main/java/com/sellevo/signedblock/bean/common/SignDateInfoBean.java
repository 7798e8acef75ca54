/*
 * Getters only and no setters, so both values are filled from outside and are null until then.
 */
package com.sellevo.signedblock.bean.common;

/**
 * The signing-date image of today (getDateImg): its file id and address.
 */
public class SignDateInfoBean {
    private String id;
    private String fileUrl;

    public String getId() {
        return id;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
