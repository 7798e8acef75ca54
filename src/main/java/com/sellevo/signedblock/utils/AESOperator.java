/*
 * Stateless singleton that encrypts text with AES in CBC mode and returns Base64. Each call builds
 * its own Cipher, so calls share no state.
 */
package com.sellevo.signedblock.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with key and IV given as text (16 characters each; a shorter IV text, such
 * as IdPresenter's 12-character one, is zero-padded to the 16-byte block).
 */
public class AESOperator {
    private static final AESOperator INSTANCE = new AESOperator();

    private AESOperator() {
    }

    public static AESOperator getInstance() {
        return INSTANCE;
    }

    /**
     * Encrypts the UTF-8 bytes of text and returns them as Base64 (no line breaks).
     */
    public String encrypt(String key, String text, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key's UTF-8 bytes must number 16, 24 or 32, or init throws; 16 ASCII characters give
        // a 16-byte key.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        // copyOf also cuts a longer IV down to 16 bytes, and a non-ASCII character counts as all
        // of its UTF-8 bytes.
        IvParameterSpec ivSpec = new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // PKCS5 padding always adds 1 to 16 bytes: 20 bytes of text encrypt to 32, and exactly 16
        // bytes also encrypt to 32.
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
