/*
 * Request body for two flows, chosen by which constructor is used: a full sign-up, or a code check
 * by account. Fields that a constructor does not take stay null, or 0 for register.
 */
package com.sellevo.signedblock.body;

public class RegisterBody {
    /**
     * vCode : 8888
     * loginPassword : 123456
     * plainPassword : 123456
     * invitationCode : 85difd
     */

    private String loginAccount;
    private String vCode;
    private String loginPassword;
    private String plainPassword;
    private String invitationCode;
    private String subVersion;

    /***
     *  0完税  1合同  2税控产品的
     */
    private int register;
    /**
     * 注册的时候
     */
    public RegisterBody(String subVersion,String loginAccount, String loginPassword, String plainPassword, String vCode, String invitationCode) {
        this.subVersion = subVersion;
        this.loginAccount = loginAccount;
        this.loginPassword = loginPassword;
        this.plainPassword = plainPassword;
        this.vCode = vCode;
        this.invitationCode = invitationCode;
    }

    /**
     * 忘记密码
     */
    public RegisterBody(String loginAccount, String vCode,int register) {
        this.loginAccount = loginAccount;
        this.vCode = vCode;
        this.register = register;
    }


}
