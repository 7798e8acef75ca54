/*
 * Read-only update info with getters only. versionNum is an int, so it can be compared numerically
 * with an installed version code; versionName is display text. upFlag is false unless the answer
 * sets it.
 */
package com.sellevo.signedblock.bean.common;

/**
 * The newest app version the server offers: its number and name, what is new, where to download
 * it and whether updating is advised.
 */
public class VersionBean {
    private int versionNum;
    private String versionName;
    private String content;
    private String downloadUrl;
    private boolean upFlag;

    public int getVersionNum() {
        return versionNum;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isUpFlag() {
        return upFlag;
    }
}
