/*
 * Gates signed IM requests. request reads the current IM login and, when there is a token, hashes
 * key + API path + token into a signature. It hands that signature and the token to the caller's
 * lambda and returns whatever the lambda returns, in the shown callers the Disposable from
 * API.assembleComponent. Without a login or token it only hides the view's loading and returns
 * null, so the lambda never runs.
 */
package com.lanbenia.im.net;

import com.lanbenia.im.entity.LoginResult;
import com.lanbenia.im.entity.UserInfo;
import com.lanbenia.im.view.BaseView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.functions.Function2;

/**
 * Starts IM API requests for the logged-in IM user: the request gets the request signature
 * (md5 of key, API path and token) and the user's IM token. Without an IM login nothing is sent.
 */
public class TokenManager {

    private static final String DEFAULT_KEY = "V1.";

    public static Object request(String api, Function2<String, String, Object> request, BaseView<?> view) {
        return request(api, DEFAULT_KEY, request, view);
    }

    public static Object request(String api, String key, Function2<String, String, Object> request, BaseView<?> view) {
        LoginResult login = UserInfo.get().getUserInfo();
        // Both a missing login and a login without a token stop the request here.
        if (login == null || login.token == null) {
            if (view != null) {
                view.dismissLoading();
            }
            return null;
        }
        // Example: key "V1." with api "apicloud/Group/manager_list" hashes
        // "V1.apicloud/Group/manager_list" followed by the token. The lambda receives the
        // signature first and the token second.
        return request.invoke(sign(key + api + login.token), login.token);
    }

    static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, …) reads the digest as a positive number. "%032x" left-pads with
            // zeros, so the hex is always 32 characters even when the digest starts with zero
            // bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
