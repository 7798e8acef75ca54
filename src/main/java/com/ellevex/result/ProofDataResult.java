/*
 * Wraps a nested Data bean of six string fields in an outer result. The outer accessors are plain,
 * while each Data setter returns the same object, so its fields can be filled in one chained
 * expression.
 */
package com.ellevex.result;

/**
 * Proof (trace) data of a chain record: the content's SHA-256 and what was deposited with it.
 */
public class ProofDataResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String id;
        /**
         * Stored exactly as given; nothing here computes the hash or checks it against any
         * content.
         */
        private String contentHash;
        private String saveUser;
        /**
         * Kept as a string: nothing in this class parses it into a date or instant, so its format
         * is whatever was set.
         */
        private String time;
        private String address;
        private String remarks;

        public String getId() {
            return id;
        }

        /**
         * For example, new Data().setId(a).setContentHash(h) yields one Data with both fields set.
         */
        public Data setId(String id) {
            this.id = id;
            return this;
        }

        public String getContentHash() {
            return contentHash;
        }

        public Data setContentHash(String contentHash) {
            this.contentHash = contentHash;
            return this;
        }

        public String getSaveUser() {
            return saveUser;
        }

        public Data setSaveUser(String saveUser) {
            this.saveUser = saveUser;
            return this;
        }

        public String getTime() {
            return time;
        }

        public Data setTime(String time) {
            this.time = time;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public Data setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getRemarks() {
            return remarks;
        }

        public Data setRemarks(String remarks) {
            this.remarks = remarks;
            return this;
        }
    }
}
