/*
 * The staff identity fields are read-only, while the public isSelected is the screen's own toggle
 * and starts false on each new object.
 */
package com.sellevo.signedblock.bean.setting;

/**
 * A staff member in the per-user function list; isSelected says the user has the function.
 */
public class AuthUserFunctionBean {
    private String userId;
    private String realName;
    private String mobile;
    public boolean isSelected;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }
}
