/*
 * Checks that a text mixes letters and digits.
 */
package com.sellevo.signedblock.utils;

/**
 * Password rules.
 */
public class NumberAndLetterUtil {

    /**
     * True when the text holds at least one letter and at least one digit.
     */
    public static boolean isLetterDigit(String text) {
        boolean hasLetter = false;
        boolean hasDigit = false;
        // Unicode letters and digits count, not only ASCII: "密码1" passes, while "abcdef" and ""
        // fail. A null text throws.
        for (char c : text.toCharArray()) {
            hasLetter |= Character.isLetter(c);
            hasDigit |= Character.isDigit(c);
        }
        return hasLetter && hasDigit;
    }
}
