/*
 * Carries the metadata of one uploaded file: where it is stored (saveDir, saveName, saveType), how
 * to reach it (url, completeUrl, fileUrl), its name, type, size and hashes, and fields for who
 * created and updated it. It extends ImageBean, so it can be handed wherever an ImageBean is
 * expected. The class does no checks or conversions of its own; each getter returns exactly what
 * its setter last stored.
 */
package com.sellevo.signedblock.bean.common;

/**
 * Upload record. Every setter returns this so calls can be chained. Fields never set stay null, or
 * 0 for jumpPage and fileSize. The ID-card screens read the same answer as an ImageBean.
 */
public class UploadFileBean extends ImageBean {
    //完整地址
    private String completeUrl;
    /**
     * A plain int, so a record that never set it reads as 0 rather than null; callers cannot tell
     * an unset page from page 0.
     */
    private int jumpPage;
    private String userPic;;
    /**
     * Kept apart from completeUrl and fileUrl; nothing here derives one from another, so setting
     * one leaves the others untouched.
     */
    private String url;

    public String getCompleteUrl() {
        return completeUrl;
    }

    public UploadFileBean setCompleteUrl(String completeUrl) {
        this.completeUrl = completeUrl;
        return this;
    }

    public int getJumpPage() {
        return jumpPage;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUrl() {
        return url;
    }

    public UploadFileBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public UploadFileBean setUserPic(String userPic) {
        this.userPic = userPic;
        return this;
    }

    /**
     * Any int is accepted, negative values included; no range is enforced here.
     */
    public UploadFileBean setJumpPage(int jumpPage) {
        this.jumpPage = jumpPage;
        return this;
    }

    private String comments;
    private String createBy;
    /**
     * Times are kept as strings, so no parsing or time-zone handling happens in this class, and
     * comparing two of them is a string comparison unless the reader parses them.
     */
    private String createTime;
    /**
     * Kept as one raw string; this class never parses it, so any structure inside is up to the
     * code that reads it.
     */
    private String extendJson;
    private String fileHashes;
    private String fileName;
    /**
     * Held as a long, so values above Integer.MAX_VALUE fit; a size never set reads as 0.
     */
    private long fileSize;
    private String fileType;
    private String fileUrl;
    private String id;
    private String saveDir;
    private String saveName;
    private String saveType;
    private String updateBy;
    private String updateTime;
    private String userId;

    public String getComments() {
        return comments;
    }

    public UploadFileBean setComments(String comments) {
        this.comments = comments;
        return this;
    }

    public String getCreateBy() {
        return createBy;
    }

    public UploadFileBean setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UploadFileBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public UploadFileBean setExtendJson(String extendJson) {
        this.extendJson = extendJson;
        return this;
    }

    public String getFileHashes() {
        return fileHashes;
    }

    public UploadFileBean setFileHashes(String fileHashes) {
        this.fileHashes = fileHashes;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public UploadFileBean setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public UploadFileBean setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public String getFileType() {
        return fileType;
    }

    public UploadFileBean setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public UploadFileBean setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public String getId() {
        return id;
    }

    public UploadFileBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public UploadFileBean setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public String getSaveName() {
        return saveName;
    }

    public UploadFileBean setSaveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public String getSaveType() {
        return saveType;
    }

    public UploadFileBean setSaveType(String saveType) {
        this.saveType = saveType;
        return this;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public UploadFileBean setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public UploadFileBean setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public UploadFileBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
