/*
 * Holds one user's read and signing state for a list row, with plain getters and setters and no
 * logic linking the fields.
 */
package com.sellevo.signedblock.bean.result;

public class UnviewedListResult {
    /**
     * A plain int, so a missing value reads as 0, while signingStatus below is an Integer and
     * reads as null.
     */
    private int isClickMakeRead;
    private String realName;
    private Integer signingStatus;
    private String signingStatusText;
    private String userId;
    private String userMobile;

    public int getIsClickMakeRead() {
        return isClickMakeRead;
    }

    public void setIsClickMakeRead(int isClickMakeRead) {
        this.isClickMakeRead = isClickMakeRead;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Integer getSigningStatus() {
        return signingStatus;
    }

    public void setSigningStatus(Integer signingStatus) {
        this.signingStatus = signingStatus;
    }

    public String getSigningStatusText() {
        return signingStatusText;
    }

    public void setSigningStatusText(String signingStatusText) {
        this.signingStatusText = signingStatusText;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns userMobile, but its name does not mirror setUserMobile; code that pairs accessors by
     * name finds no getUserMobile.
     */
    public String getMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
