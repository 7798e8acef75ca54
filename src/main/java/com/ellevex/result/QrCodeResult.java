/*
 * An outer result holding a nested Data pair of authId and qrCodeUrl. The Data setters return
 * this, so both fields can be set in one chained call.
 */
package com.ellevex.result;

/**
 * An identity-auth QR code: authId finds the verification result later; qrCodeUrl is what the
 * QR code holds.
 */
public class QrCodeResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String authId;
        /**
         * Stored as text only; nothing here renders it into an image or checks that it is a
         * well-formed URL.
         */
        private String qrCodeUrl;

        public String getAuthId() {
            return authId;
        }

        public Data setAuthId(String authId) {
            this.authId = authId;
            return this;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public Data setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
            return this;
        }
    }
}
