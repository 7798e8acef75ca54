/*
 * Holds the inputs for placing an image on a PDF page: an identity, an address, a base64 image, a
 * base64 PDF, absolute and percentage coordinates, and a page number. Setters store values
 * unchanged and return this, so a caller can set them all in one chain.
 */
package com.ellevex.bean;

// 手写签名接口
public class SealSignBizContent {
    private String identityId;
    private String signAddress;
    private String sealBase64Img;
    private String pdfBase64;
    /**
     * The coordinates are boxed Doubles, so each can be left null. Both the absolute pair and the
     * percentage pair can be set, and nothing here requires choosing one or checks their range.
     */
    private Double imgX;
    private Double imgY;
    private Double imgXPercent;
    private Double imgYPercent;
    /**
     * The page number is a primitive int, so an object built without setPageNo reports 0.
     */
    private int pageNo;

    public String getIdentityId() {
        return identityId;
    }

    public SealSignBizContent setIdentityId(String identityId) {
        this.identityId = identityId;
        return this;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public SealSignBizContent setSignAddress(String signAddress) {
        this.signAddress = signAddress;
        return this;
    }

    public String getSealBase64Img() {
        return sealBase64Img;
    }

    public SealSignBizContent setSealBase64Img(String sealBase64Img) {
        this.sealBase64Img = sealBase64Img;
        return this;
    }

    public Double getImgX() {
        return imgX;
    }

    public SealSignBizContent setImgX(Double imgX) {
        this.imgX = imgX;
        return this;
    }

    public Double getImgY() {
        return imgY;
    }

    public SealSignBizContent setImgY(Double imgY) {
        this.imgY = imgY;
        return this;
    }

    public Double getImgXPercent() {
        return imgXPercent;
    }

    public SealSignBizContent setImgXPercent(Double imgXPercent) {
        this.imgXPercent = imgXPercent;
        return this;
    }

    public Double getImgYPercent() {
        return imgYPercent;
    }

    public SealSignBizContent setImgYPercent(Double imgYPercent) {
        this.imgYPercent = imgYPercent;
        return this;
    }

    public int getPageNo() {
        return pageNo;
    }

    public SealSignBizContent setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public String getPdfBase64() {
        return pdfBase64;
    }

    /**
     * Stores the base64 string as given; no decoding or validity check happens here.
     */
    public SealSignBizContent setPdfBase64(String pdfBase64) {
        this.pdfBase64 = pdfBase64;
        return this;
    }
}
