/*
 * Makes random strings drawn evenly from 62 letters and digits with SecureRandom.
 * CustomEncryptUtil uses it for the 16-character key it encrypts each request body with.
 */
package com.sellevo.signedblock.utils;

import java.security.SecureRandom;

public class RandomUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Random string of letters and digits, one byte each in UTF-8.
     */
    public static String getRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
