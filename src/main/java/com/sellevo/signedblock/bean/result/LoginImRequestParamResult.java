/*
 * Holds the IM login parameters behind getters only, so they are fixed once the response object is
 * built.
 */
package com.sellevo.signedblock.bean.result;

/**
 * What the IM login needs (api/usercenter/checkUserTalkToken): the IM account and password, and
 * the IM API token.
 */
public class LoginImRequestParamResult {
    private String token;
    /**
     * The field names keep their underscores as they stand; the nickname and appinfo_code are
     * carried as well as what the class comment lists.
     */
    private String easemob_username;
    private String easemob_password;
    private String easemob_nickname;
    private String appinfo_code;

    public String getToken() {
        return token;
    }

    public String getEasemob_username() {
        return easemob_username;
    }

    public String getEasemob_password() {
        return easemob_password;
    }

    public String getEasemob_nickname() {
        return easemob_nickname;
    }

    public String getAppinfo_code() {
        return appinfo_code;
    }
}
