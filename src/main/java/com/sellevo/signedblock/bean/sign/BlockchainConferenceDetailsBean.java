/*
 * Carries the details of one conference record together with its list of attached files. Every
 * field is public and also has a getter and setter that read or write that same field, so direct
 * field access and accessor calls always agree. Times and ids are kept as unparsed strings, and
 * joinCount is the only numeric field. Attachments live in the nested ConferencesFileBean type,
 * and each one carries its own boolean flag.
 */
package com.sellevo.signedblock.bean.sign;

import java.util.List;

public class BlockchainConferenceDetailsBean {

    /**
     * companyId : 41726
     * conferenceIntro : 区块链专场活动，将探讨区块链与电子签名技术的发展趋势及商业价值。
     * conferenceTime : 2019-08-28 14:00:00
     * conferenceTitle : 2019区块链沙龙
     * conferenceType : 16
     * createTime : 2019-07-24 15:35:12
     * id : 18
     * joinCount : 1
     * updateTime : 2019-08-27 15:35:12
     * userIdStr : 21731
     * isAgree	是否同意
     */

    public String companyId;
    public String companyName;
    public String conferenceAddress;
    public String conferenceIntro;
    public String conferenceTime;
    public String conferenceTitle;
    public String conferenceType;
    public String createTime;
    public String id;
    /**
     * This is a primitive int, so an unset count reads as 0 rather than null, and a zero cannot
     * tell "no joins" apart from "never filled".
     */
    public int joinCount;
    public String updateTime;
    public String userIdStr;
    /**
     * isAgree is a String, so checks against the codes in its comment must use string equality,
     * such as "1".equals(isAgree), not ==.
     */
    public String isAgree;            // 审核中 ; 0 审核不通过 ; 1 通过
    /**
     * The list stays null until it is set. The getter hands back the stored list itself, so
     * changes made through it show in this bean.
     */
    public List<ConferencesFileBean> conferencesFileList;// 附件列表

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getConferenceAddress() {
        return conferenceAddress;
    }

    public void setConferenceAddress(String conferenceAddress) {
        this.conferenceAddress = conferenceAddress;
    }

    public String getConferenceIntro() {
        return conferenceIntro;
    }

    public void setConferenceIntro(String conferenceIntro) {
        this.conferenceIntro = conferenceIntro;
    }

    public String getConferenceTime() {
        return conferenceTime;
    }

    public void setConferenceTime(String conferenceTime) {
        this.conferenceTime = conferenceTime;
    }

    public String getConferenceTitle() {
        return conferenceTitle;
    }

    public void setConferenceTitle(String conferenceTitle) {
        this.conferenceTitle = conferenceTitle;
    }

    public String getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserIdStr() {
        return userIdStr;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }

    public List<ConferencesFileBean> getConferencesFileList() {
        return conferencesFileList;
    }

    public void setConferencesFileList(List<ConferencesFileBean> conferencesFileList) {
        this.conferencesFileList = conferencesFileList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * BlockchainConferenceDetailsBean. Creating one directly needs that outer instance, as in
     * outer.new ConferencesFileBean().
     */
    public class ConferencesFileBean {

        /**
         * conferencesId : 135
         * createTime : 2019-09-24 17:19:50
         * fileName : 13.jpg
         * fileType : 2
         * fileUrl : G/23/files/58f3055af92845869ca702502aa10dfd.jpg
         * id : 123
         * sendId : 21795
         * isChange   是否变色
         */

        public String conferencesId;
        public String createTime;
        /**
         * The file name is stored in contractFileName. getFileName and setFileName read and write
         * this field, so the property name seen through the accessors differs from the field name.
         */
        public String contractFileName;
        public String fileType;
        public String fileUrl;
        public String id;
        public String sendId;
        /**
         * Defaults to false. Its accessors are isChange and setChange, so bean-style tools see the
         * property as change rather than isChange.
         */
        public boolean isChange;

        public boolean isChange() {
            return isChange;
        }

        public void setChange(boolean change) {
            isChange = change;
        }

        public String getConferencesId() {
            return conferencesId;
        }

        public void setConferencesId(String conferencesId) {
            this.conferencesId = conferencesId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFileName() {
            return contractFileName;
        }

        public void setFileName(String fileName) {
            this.contractFileName = fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSendId() {
            return sendId;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }
    }
}
