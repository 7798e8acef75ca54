/*
 * Maps a response whose payload sits under a data field holding the outcome of an identity check:
 * a verfyResult flag and the identity's id, block id and name.
 */
package com.ellevex.result;

public class DingtalkVerifyIdentityResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Nested payload type whose setters return this so they can be chained.
     */
    public static class Data {
        private Boolean verfyResult;
        private String identityId;
        private String identityBlockId;
        private String identityName;

        /**
         * verfyResult is a boxed Boolean, so this returns null when it is unset, and unboxing it
         * directly, as in if (getVerfyResult()), then throws NullPointerException.
         */
        public Boolean getVerfyResult() {
            return verfyResult;
        }

        public Data setVerfyResult(Boolean verfyResult) {
            this.verfyResult = verfyResult;
            return this;
        }

        public String getIdentityId() {
            return identityId;
        }

        public Data setIdentityId(String identityId) {
            this.identityId = identityId;
            return this;
        }

        public String getIdentityBlockId() {
            return identityBlockId;
        }

        public Data setIdentityBlockId(String identityBlockId) {
            this.identityBlockId = identityBlockId;
            return this;
        }

        public String getIdentityName() {
            return identityName;
        }

        public Data setIdentityName(String identityName) {
            this.identityName = identityName;
            return this;
        }
    }
}
