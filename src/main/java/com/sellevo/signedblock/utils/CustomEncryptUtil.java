package com.sellevo.signedblock.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a request body in the envelope the server reads: the body's JSON is AES-encrypted with a
 * random 16-character key, and that key is SM2-encrypted with the server's public key.
 */
public class CustomEncryptUtil {

    public static GlobalBody customEncrypt(Object body) {
        String json = new Gson().toJson(body);
        String randomKey = RandomUtil.getRandom(16);
        try {
            String value = AESOperator.getInstance().encrypt(randomKey, json, RequestUrl.IV_PARAMETER);
            String key = SM2Utils.encrypt(Util.hexToByte(getPublicKey()), randomKey.getBytes(StandardCharsets.UTF_8));
            return new GlobalBody(key, value);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt request body failed", e);
        }
    }

    /**
     * The configured server's key when set, else the fixed production key.
     */
    private static String getPublicKey() {
        String publicKey = UserSPUtils.getInstance().getServerPublicKey();
        return TextUtils.isEmpty(publicKey) ? RequestUrl.PUBLIC_KEY : publicKey;
    }
}
