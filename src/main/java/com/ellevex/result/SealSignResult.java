/*
 * Holds one string payload, set and read through a plain accessor pair; nothing here decodes it.
 */
package com.ellevex.result;

/**
 * A PDF with the signature or seal stamped on: data is the signed PDF as Base64.
 */
public class SealSignResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
