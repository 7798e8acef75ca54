/*
 * Has the same shape as the other wrapped results: an outer bean with one nested Data, whose id
 * and qrCodeUrl setters return the Data for chaining.
 */
package com.ellevex.result;

/**
 * A started signing: id of the saved signing information; qrCodeUrl is what the signer's QR code
 * holds.
 */
public class SaveSealingInfoResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Kept as an opaque string, with no check on its form.
         */
        private String id;
        private String qrCodeUrl;

        public String getId() {
            return id;
        }

        public Data setId(String id) {
            this.id = id;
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
