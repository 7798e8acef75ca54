/*
 * Holds the signed-in user's profile, login token and account flags as one Serializable object, so
 * it can be stored or passed whole. Most fields are private with getters only. token, userPic and
 * sex also have setters, so these three can be changed on this object.
 */
package com.sellevo.signedblock.bean.common;

import java.io.Serializable;

/**
 * The logged-in user, as the login and getUserInfo answers carry it. Field names are the JSON
 * names of the server.
 */
public class UserBean implements Serializable {
    private String userId;
    private String token;
    /**
     * mobile and userMobile are two separate fields. Nothing here keeps them equal, so read the
     * one the answer fills.
     */
    private String mobile;
    private String userMobile;
    private String realName;
    private String userPic;
    private String fileUrl;
    /**
     * sex and the other int flags stay 0 when the answer leaves them out, which reads the same as
     * an explicit 0.
     */
    private int sex;
    private String myInvitationCode;
    private String shareUrl;
    private String shareContent;
    private int faceStatus;
    //是否设置过登录密码 0否 1是
    private int userPwdStatus;
    //是否设置过签名密码
    private boolean contractPwdFlag;
    //认证状态 0未认证
    private int authenticationStatus;
    //签署方式
    private int auditingType;
    private int permanentPartner;
    private int isOpen;
    private int pointCount;
    private int agentLevel;

    /**
     * The fields from isAdmin on are public with no accessors, so callers read and assign them
     * directly, unlike the private fields above.
     */
    public boolean isAdmin;
    public int pushOpen;
    public int smsOpen;
    public int userNum;
    public int companyNum;
    public String memberLevelId;
    public String backPic1;
    public String agentId;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMyInvitationCode() {
        return myInvitationCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getFaceStatus() {
        return faceStatus;
    }

    public int getUserPwdStatus() {
        return userPwdStatus;
    }

    public boolean isContractPwdFlag() {
        return contractPwdFlag;
    }

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public int getAuditingType() {
        return auditingType;
    }

    public int getPermanentPartner() {
        return permanentPartner;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getAgentLevel() {
        return agentLevel;
    }
}
