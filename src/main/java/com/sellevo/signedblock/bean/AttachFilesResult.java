/*
 * Read-only holder for an attachment's file name and URL, with getters only.
 */
package com.sellevo.signedblock.bean;

/**
 * An attachment of a contract (getFileEnclosure): its name and address.
 */
public class AttachFilesResult {
    private String fileName;
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
