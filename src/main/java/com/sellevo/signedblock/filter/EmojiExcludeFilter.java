/*
 * Walks the inserted text one code point at a time and rebuilds it without the code points isEmoji
 * matches. The builder is made only at the first match, so input with no match is not copied and
 * null is returned.
 */
package com.sellevo.signedblock.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji from typed or pasted text and keeps everything else.
 */
public class EmojiExcludeFilter implements InputFilter {

    /**
     * Only source from start to end is examined; dest and its positions are unused, so text
     * already in the field is never changed. Example: "a😀b" with start 0 and end 4. 'a' passes
     * with no builder. The emoji, two chars, creates the builder holding "a". 'b' is appended,
     * giving "ab".
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = null;
        int i = start;
        // If every code point matches, the builder stays empty and the insert adds nothing.
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            // A surrogate pair counts as two chars, so stepping i by count keeps it on code point
            // boundaries.
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (sb == null) {
                    // First emoji: keep what came before it.
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else if (sb != null) {
                sb.appendCodePoint(codePoint);
            }
            i += count;
        }
        // null keeps the source unchanged.
        return sb == null ? null : sb.toString();
    }

    /**
     * Each range is one && pair, since && binds tighter than ||. A code point is dropped if any
     * pair or single value matches. Joiners, variation selectors, keycaps and tag characters are
     * listed, so every part of a combined emoji is removed.
     */
    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F000 && codePoint <= 0x1FAFF  // pictographs, emoticons, flags, symbols
                || codePoint >= 0x2600 && codePoint <= 0x27BF  // misc symbols, dingbats
                || codePoint >= 0x2194 && codePoint <= 0x2199  // ↔ ↕ ↖ ↗ ↘ ↙
                || codePoint == 0x21A9 || codePoint == 0x21AA  // ↩ ↪
                || codePoint == 0x231A || codePoint == 0x231B  // ⌚ ⌛
                || codePoint >= 0x23E9 && codePoint <= 0x23FA  // ⏩ … ⏺
                || codePoint >= 0x2B05 && codePoint <= 0x2B07  // ⬅ ⬆ ⬇
                || codePoint == 0x2B1B || codePoint == 0x2B1C  // ⬛ ⬜
                || codePoint == 0x2B50 || codePoint == 0x2B55  // ⭐ ⭕
                || codePoint >= 0xFE00 && codePoint <= 0xFE0F  // variation selectors
                || codePoint >= 0xE0020 && codePoint <= 0xE007F // tag characters
                || codePoint == 0x200D                        // zero-width joiner
                || codePoint == 0x20E3                        // keycap
                || codePoint == 0x00A9 || codePoint == 0x00AE  // © ®
                || codePoint == 0x203C || codePoint == 0x2049  // ‼ ⁉
                || codePoint == 0x2122 || codePoint == 0x2139  // ™ ℹ
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x3297 || codePoint == 0x3299;
    }
}
