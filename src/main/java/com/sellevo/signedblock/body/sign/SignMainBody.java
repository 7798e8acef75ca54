/*
 * Request body for the signing-body list; type is a boxed Integer so the one-argument constructor
 * can leave it null, and subVersion comes from the caller.
 */
package com.sellevo.signedblock.body.sign;

public class SignMainBody {

    /**
     * subVersion : 1.0
     * type : 1 首页的签约主体列表，不传为全部
     */

    public String subVersion;
    public Integer type;

    public SignMainBody(String subVersion) {
        this.subVersion = subVersion;
    }

    public SignMainBody(String subVersion, int type) {
        this.subVersion = subVersion;
        this.type = type;
    }
}
