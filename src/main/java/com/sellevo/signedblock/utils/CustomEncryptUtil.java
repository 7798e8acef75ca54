/*
 * customEncrypt builds the envelope synchronously. encryptThen runs it on the shared single-thread
 * pool and delivers the result on the UI thread, so envelopes are built one at a time in
 * submission order. getPublicKey chooses the server key anew at each call.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * Wraps a request body in the envelope the server reads: the body's JSON is AES-encrypted with a
 * random 16-character key, and that key is SM2-encrypted with the server's public key.
 */
public class CustomEncryptUtil {

    public static GlobalBody customEncrypt(Object body) {
        String json = new Gson().toJson(body);
        // 16 letters or digits give a 16-byte key once UTF-8 encoded.
        String randomKey = RandomUtil.getRandom(16);
        try {
            String value = AESOperator.getInstance().encrypt(randomKey, json, RequestUrl.IV_PARAMETER);
            // The public key is stored as hex and is decoded to bytes first.
            String key = SM2Utils.encrypt(Util.hexToByte(getPublicKey()), randomKey.getBytes(StandardCharsets.UTF_8));
            return new GlobalBody(key, value);
        } catch (Exception e) {
            // Any failure is rethrown unchecked. Inside encryptThen it ends on the pool thread,
            // and request is never called.
            throw new IllegalStateException("encrypt request body failed", e);
        }
    }

    /**
     * Encrypts the body off the main thread, then hands the envelope to request on the main thread
     * while the activity is alive.
     */
    public static void encryptThen(Activity activity, Object body, Consumer<GlobalBody> request) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody encrypted = customEncrypt(body);
            activity.runOnUiThread(() -> {
                // A request whose activity was destroyed meanwhile is dropped.
                if (!activity.isDestroyed()) {
                    request.accept(encrypted);
                }
            });
        });
    }

    /**
     * The configured server's key when set, else the fixed production key.
     */
    private static String getPublicKey() {
        String publicKey = UserSPUtils.getInstance().getServerPublicKey();
        return TextUtils.isEmpty(publicKey) ? RequestUrl.PUBLIC_KEY : publicKey;
    }
}
