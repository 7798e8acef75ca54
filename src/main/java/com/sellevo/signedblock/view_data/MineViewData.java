/*
 * Profile-page state: three public counters read and written directly, plus private user,
 * certification, VIP, sharing and balance fields, each reached through a getter and setter pair.
 * The accessors only read or assign and do no checks or conversions, so callers get back exactly
 * what was last set. Until a setter runs, numbers read 0, booleans false and strings null.
 */
package com.sellevo.signedblock.view_data;

public class MineViewData  {
    /**
     * These three counters are public with no accessors, unlike the rest of the class.
     */
    public int contractCount;
    public int messageCount;
    public int systemMessageCount;
    private String headPortrait;
    private int isOpen;//身份认证状态
    private boolean isShowPersonCertified;
    private boolean isShowEnterpriseCertified;
    private boolean isAgency;
    private boolean isShowNewVersion;
    private String mUserName;
    private String mAccount;
    private boolean mIsVip;
    private int mStatus;
    private String mInvitationCode;
    private String mShareUrl;
    private String mShareContent;
    private String mVipFlagUrl;
    private int clickRedDot;//0：没点击过 1：点击过
    /**
     * Both balances are whole ints, so they hold no fractional part.
     */
    private int mPersonBalance;
    private int mEnterpriseBalance;
    private String mPersonManagerStr;

    /**
     * getIsOpen keeps the "is" from the field name, so this int accessor reads getIsOpen, not the
     * isOpen form used for boolean getters.
     */
    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }


    public int getClickRedDot() {
        return clickRedDot;
    }

    /**
     * Stores any int as given; nothing limits it to the 0 and 1 values the field comment names.
     */
    public void setClickRedDot(int clickRedDot) {
        this.clickRedDot = clickRedDot;
    }


    public int getPersonBalance() {
        return mPersonBalance;
    }

    public void setPersonBalance(int personBalance) {
        mPersonBalance = personBalance;
    }

    public int getEnterpriseBalance() {
        return mEnterpriseBalance;
    }

    public void setEnterpriseBalance(int enterpriseBalance) {
        mEnterpriseBalance = enterpriseBalance;
    }

    public String getPersonManagerStr() {
        return mPersonManagerStr;
    }

    public void setPersonManagerStr(String personManagerStr) {
        mPersonManagerStr = personManagerStr;
    }

    /**
     * The getter has the same name as its boolean field, and the matching setter drops the "is",
     * as with isShowEnterpriseCertified and isShowNewVersion.
     */
    public boolean isShowPersonCertified() {
        return isShowPersonCertified;
    }

    public void setShowPersonCertified(boolean showPersonCertified) {
        isShowPersonCertified = showPersonCertified;
    }

    public boolean isShowEnterpriseCertified() {
        return isShowEnterpriseCertified;
    }

    public void setShowEnterpriseCertified(boolean showEnterpriseCertified) {
        isShowEnterpriseCertified = showEnterpriseCertified;
    }

    public boolean isShowNewVersion() {
        return isShowNewVersion;
    }

    public void setShowNewVersion(boolean showNewVersion) {
        isShowNewVersion = showNewVersion;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getInvitationCode() {
        return mInvitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        mInvitationCode = invitationCode;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getShareContent() {
        return mShareContent;
    }

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }

    /**
     * isVip and setVip read and write mIsVip; as with the other m fields, the accessor names drop
     * the prefix.
     */
    public boolean isVip() {
        return mIsVip;
    }

    public void setVip(boolean vip) {
        mIsVip = vip;
    }

    public String getVipFlagUrl() {
        return mVipFlagUrl;
    }

    public void setVipFlagUrl(String vipFlagUrl) {
        mVipFlagUrl = vipFlagUrl;
    }

    public boolean isAgency() {
        return isAgency;
    }

    public void setAgency(boolean agency) {
        isAgency = agency;
    }
}
