/*
 * Groups two id strings, a width, a height and a suffix for one business payload. Setters store
 * values unchanged and return this for chaining.
 */
package com.ellevex.bean;

// 钉钉扫码接口
public class QrcodeBizContent {
    private String clientId;
    private String identityId;
    /**
     * Width and height are primitive ints, so an object whose setters were never called reports 0
     * for them rather than null.
     */
    private int width;
    private int height;
    private String qrCodeSuffix;

    public String getQrCodeSuffix() {
        return qrCodeSuffix;
    }

    public QrcodeBizContent setQrCodeSuffix(String qrCodeSuffix) {
        this.qrCodeSuffix = qrCodeSuffix;
        return this;
    }

    public String getIdentityId() {
        return identityId;
    }

    public QrcodeBizContent setIdentityId(String identityId) {
        this.identityId = identityId;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public QrcodeBizContent setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public QrcodeBizContent setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public QrcodeBizContent setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }
}
