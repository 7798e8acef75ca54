/*
 * Immutable once built. Both parts come from one encryption run, so a key from one run cannot open
 * the value of another.
 */
package com.sellevo.signedblock.body;

/**
 * Encrypted request envelope made by CustomEncryptUtil.
 * key : SM2-encrypted random AES key, as hex
 * value : AES-encrypted JSON of the plain body, as Base64
 */
public class GlobalBody {
    private String key;
    private String value;

    public GlobalBody(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
