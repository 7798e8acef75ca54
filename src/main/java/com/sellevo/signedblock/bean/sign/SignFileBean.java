/*
 * Holds one file's server id, name, URL and type, then the local PDF path once it is saved, so the
 * same object moves from server description to downloaded file.
 */
package com.sellevo.signedblock.bean.sign;

/**
 * A file of the contract being set up (the contract file or its attachment) as the server holds
 * it, with the local copy once downloaded.
 */
public class SignFileBean {
    private String id;
    private String fileName;
    private String fileUrl;
    private String fileType;
    /**
     * Null until setSavePdfPath is called after saving; until then only the server URL points to
     * the file.
     */
    private String savePdfPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getSavePdfPath() {
        return savePdfPath;
    }

    public void setSavePdfPath(String savePdfPath) {
        this.savePdfPath = savePdfPath;
    }
}
