/*
 * Carries the details of one contract file being added: where its PDF is saved, two file names, an
 * id, a URL and its place in the signing order. Every setter returns this so the fields can be set
 * in one chained expression. The fields are also public, so they can be read or written directly
 * without the accessors.
 */
package com.sellevo.signedblock.bean.common;

public class AddContractFileMessageBean {
    public String savePdfPath;
    public String contractFileName;
    public String contractFileName2;
    public String fileId;
    public int signingOrder;
    public String url;

    public String getSavePdfPath() {
        return savePdfPath;
    }

    public AddContractFileMessageBean setSavePdfPath(String savePdfPath) {
        this.savePdfPath = savePdfPath;
        return this;
    }

    /**
     * Reads contractFileName; the accessor is named fileName, not after the field it returns.
     */
    public String getFileName() {
        return contractFileName;
    }

    public AddContractFileMessageBean setFileName(String contractFileName) {
        this.contractFileName = contractFileName;
        return this;
    }

    public String getFileName2() {
        return contractFileName2;
    }

    public AddContractFileMessageBean setFileName2(String contractFileName2) {
        this.contractFileName2 = contractFileName2;
        return this;
    }

        public String getFileId() {
        return fileId;
    }

    public AddContractFileMessageBean setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public int getSigningOrder() {
        return signingOrder;
    }

    public AddContractFileMessageBean setSigningOrder(int signingOrder) {
        this.signingOrder = signingOrder;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public AddContractFileMessageBean setUrl(String url) {
        this.url = url;
        return this;
    }
}
