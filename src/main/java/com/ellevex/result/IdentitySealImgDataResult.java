/*
 * Holds one string, set and read through its accessor pair; nothing here decodes it.
 */
package com.ellevex.result;

/**
 * An identity's signature/seal image: data is the image as Base64.
 */
public class IdentitySealImgDataResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
