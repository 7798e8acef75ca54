/*
 * Carries a single boxed Boolean, whose unset default is null; a reader must treat null apart from
 * false before unboxing.
 */
package com.ellevex.result;

/**
 * Signature check of a chain record: data is true when the content matches what was deposited.
 */
public class SignatureVerificationDataResult {

    private Boolean data;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
