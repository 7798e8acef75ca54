/*
 * Login request body with three constructors, one for each login path. Fields that a constructor
 * does not take stay null, or 0 for register.
 */
package com.sellevo.signedblock.body;

public class LoginBody {
    /**
     * smsCode : 6749
     * loginPassword : 123456
     * loginType : 0
     * android : 0
     * iOS : 1
     * webPortal : 2
     * register 注册客户的身份 0完税  1合同  2税控产品的
     */
    private String loginAccount;
    private String loginPassword;
    private int loginType;
    /***
     *  0完税  1合同  2税控产品的   合一之后 3、税控自动登录
     */
    private int register;
    private String smsCode;

    /**
     * 验证码登录
     */
    public LoginBody(String loginAccount, String smsCode, int loginType) {
        this.loginAccount = loginAccount;
        this.smsCode = smsCode;
        this.loginType = loginType;
    }

    /**
     *产品首次登陆的时候调用会注册
     */
    public LoginBody(String loginAccount, int loginType, String smsCode, int register) {
        this.loginAccount = loginAccount;
        this.loginType = loginType;
        this.smsCode = smsCode;
        this.register = register;
    }

    /**
     * 手机号密码登录
     */
    public LoginBody(String loginAccount, String loginPassword,int loginType, String smsCode) {
        this.loginAccount = loginAccount;
        this.loginPassword = loginPassword;
        this.loginType = loginType;
        this.smsCode = smsCode;
    }

}
