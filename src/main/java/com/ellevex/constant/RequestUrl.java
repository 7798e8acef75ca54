/*
 * Holds the client id, two host URLs, the relative endpoint paths the app calls, and one custom
 * response code. An endpoint URL is a host followed by one of the paths, for example BASE_URL +
 * PROOF.
 */
package com.ellevex.constant;

public interface RequestUrl {
    String APP_CLEENT_ID = "YOUR_CLIENT_ID";
    /**
     * Every endpoint path below starts with api/platform/, so it is appended to the host alone,
     * as with BASE_TEST_URL.
     */
    String BASE_URL = "https://platform.service.example/";
    /**
     * A second host. The same relative paths can be joined to it instead of BASE_URL.
     */
    String BASE_TEST_URL = "https://testblock.service.example/";
    String PROOF = "api/platform/v2/blockchain/proof";
    String GET_IDENTITY_SEAL_IMG = "api/platform/v2/blockchain/getIdentitySealImg";
    String CREATE_TIMESTAMP_TOKEN = "api/platform/v2/blockchain/createTimeStampToken";
    String DEPOSIT_SIGN_DATA = "api/platform/v2/blockchain/depositSignData";
    String SIGNATURE_VERIFICATION = "api/platform/v2/blockchain/signatureVerification";
    String SAVE_SEALING_INFO = "api/platform/v2/blockchain/saveSealingInfo";
    String SEAL_SIGN = "api/platform/v2/blockchain/sealSign";
    String GENERATE_DINGTALK_QRCODE = "api/platform/v2/blockchain/generateDingTalkQrCode";
    String DINGTALK_IDENTITY_RESULT = "api/platform/v2/blockchain/getVerifyIdentityResult";
    /**
     * The two password paths sit under v1, while the blockchain paths above sit under v2.
     */
    String SIGN_PWD_SET = "api/platform/v1/pwd/signPwdSet";
    String SIGN_PWD_VERIFICATION = "api/platform/v1/pwd/signPwdVerification";

    //手写签名验证密码接口的自定义返回码
    int SIGN_PWD_VERIFICATION_BACK_CODE = 1000053;
}
