/*
 * A two-level bean: the outer result wraps a nested Data whose only field is the record id.
 */
package com.ellevex.result;

/**
 * A deposit on chain: id is the blockSaveId that proof and signature checks ask for.
 */
public class DepositSignDataResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String id;

        public String getId() {
            return id;
        }

        /**
         * Returns this so calls can be chained, unlike the outer setter, which returns nothing.
         */
        public Data setId(String id) {
            this.id = id;
            return this;
        }
    }
}
