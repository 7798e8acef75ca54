/*
 * A mutable holder for one string, set and read back through its accessor pair.
 */
package com.ellevex.result;

/**
 * A trusted timestamp: data is the token (Base64).
 */
public class CreateTimeStampTokenResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
