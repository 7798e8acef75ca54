/*
 * Read-only pair of a seal type's int code and its text, both filled from the response.
 */
package com.sellevo.signedblock.bean.seal;

/**
 * A seal type the company may create (getSealTypes).
 */
public class SealTypesBean {
    private int sealType;
    private String sealTypeText;

    public int getSealType() {
        return sealType;
    }

    public String getSealTypeText() {
        return sealTypeText;
    }
}
