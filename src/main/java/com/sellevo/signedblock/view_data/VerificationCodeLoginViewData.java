/*
 * Holds one public field, the error tip for verification-code login.
 */
package com.sellevo.signedblock.view_data;

public class VerificationCodeLoginViewData {
    //错误提示
    public String tips;
}
