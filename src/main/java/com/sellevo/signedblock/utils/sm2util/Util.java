/*
 * Converts between bytes and hex text for the SM2 helpers.
 */
package com.sellevo.signedblock.utils.sm2util;

public class Util {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Hex text (either case) to bytes.
     */
    public static byte[] hexToByte(String hex) {
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            // Each two-character pair is parsed as 0–255 and then cast, so "AF" gives 175 and then
            // byte -81; a pair that is not hex throws NumberFormatException.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * Bytes to upper-case hex text.
     */
    public static String byteToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops the sign extension: byte -81 gives nibbles 0xA and
            // 0xF, which print as "AF".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
