/*
 * Plain holder of the login reply's text fields, kept for the session by UserInfo.
 */
package com.lanbenia.im.entity;

/**
 * IM login result: the IM API token and the IM account of the user.
 */
public class LoginResult {
    public String token;
    public String easemob_username;
    public String easemob_password;
    public String easemob_nickname;
    public String appinfo_code;
}
