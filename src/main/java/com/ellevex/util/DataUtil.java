/*
 * A static helper that computes a keyed SHA-1 MAC and renders it as hex text.
 */
package com.ellevex.util;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DataUtil {

    /**
     * HMAC-SHA1 of data keyed with key, as lowercase hex: the platform's request signature.
     */
    public static String hmacSha1(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data)) {
                // Masking gives a value from 0 to 255, and %02x pads it to two lowercase hex
                // digits. Each of the 20 MAC bytes therefore becomes two characters, 40 in all;
                // for example, byte -1 gives 255, written ff, and 5 gives 05.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
