/*
 * Request body of a phone number, an int type and the version, all set once by the constructor and
 * with no getters.
 */
package com.sellevo.signedblock.body.auth;

public class AuthCodeBody {
    /**
     * subVersion : 1.0
     * phone : 13800000000
     * type : 3
     */
    private String subVersion;
    private String phone;
    private int type;

    public AuthCodeBody(String subVersion, String phone, int type) {
        this.subVersion = subVersion;
        this.phone = phone;
        this.type = type;
    }
}
