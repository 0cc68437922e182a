/*
 * Android input filter that rebuilds each inserted text. It drops surrogate characters, optionally
 * upper-cases, and keeps characters of the flagged kinds that the optional callback also accepts.
 * It then trims the result to the room left under maxLength. Returning null tells the framework to
 * keep the inserted text unchanged, and an empty string rejects it.
 */
package com.ps.recycling2c.angcyo.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that keeps only the character kinds named by its flags, and at most maxLength
 * characters in the field.
 * <p>
 * Flags: {@link #CHINESE} 1, {@link #LETTER} 2, {@link #UPPER_CASE} 4 (letters are turned into
 * capitals), {@link #DIGIT} 16, {@link #ID_CARD} 32 (digits and X), {@link #NO_EMOJI} 128 (any
 * character but emoji). For example 3 keeps Chinese and Latin letters, 36 keeps an ID-card
 * number in capitals.
 */
public class CharacterFilter implements InputFilter {

    public static final int CHINESE = 1;
    public static final int LETTER = 2;
    public static final int UPPER_CASE = 4;
    public static final int DIGIT = 16;
    public static final int ID_CARD = 32;
    public static final int NO_EMOJI = 128;

    private final int flags;
    /**
     * No limit unless setMaxLength is called.
     */
    private int maxLength = Integer.MAX_VALUE;
    private FilterCallback filterCallback;

    public CharacterFilter(int flags) {
        this.flags = flags;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setFilterCallback(FilterCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) {
                // Characters outside the basic plane (emoji among them) are never kept.
                continue;
            }
            // Upper-casing comes before the kind test, so with UPPER_CASE an 'x' is tested and
            // kept as 'X'; UPPER_CASE alone matches no kind and keeps nothing.
            if ((flags & UPPER_CASE) != 0) {
                c = Character.toUpperCase(c);
            }
            if (!isKind(c)) {
                continue;
            }
            // The callback sees only characters that passed the kind test, with their index in
            // source.
            if (filterCallback != null && !filterCallback.isAllowed(source, c, i, dest, dstart, dend)) {
                continue;
            }
            kept.append(c);
        }
        // Room is maxLength minus what stays of dest once the replaced range is removed, e.g.
        // maxLength 18, dest length 10, replacing 2 characters: 18 - 8 = 10.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            // Deletions also reach this line, but their source is empty, so returning "" still
            // lets them happen.
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        // Comparing the text as well as the length catches characters changed by upper-casing;
        // returning null keeps the source's spans.
        if (kept.length() == end - start && kept.toString().equals(source.subSequence(start, end).toString())) {
            // Nothing was dropped or changed: keep the source as it is.
            return null;
        }
        return kept.toString();
    }

    private boolean isKind(char c) {
        // With NO_EMOJI every character that isEmoji rejects is accepted, whatever its kind.
        if ((flags & NO_EMOJI) != 0 && !EmojiChecker.isEmoji(c)) {
            return true;
        }
        if ((flags & CHINESE) != 0 && Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
            return true;
        }
        if ((flags & LETTER) != 0 && ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
            return true;
        }
        // ID_CARD also allows digits, so flags 32 alone keep digits and X.
        if ((flags & (DIGIT | ID_CARD)) != 0 && c >= '0' && c <= '9') {
            return true;
        }
        return (flags & ID_CARD) != 0 && (c == 'X' || c == 'x');
    }

    /**
     * Extra per-character check; a character it refuses is dropped.
     */
    public interface FilterCallback {
        boolean isAllowed(CharSequence source, char sourceChar, int start, Spanned dest, int dstart, int dend);
    }

    public static class EmojiChecker {

        public static boolean containsEmoji(String content) {
            if (content == null) {
                return false;
            }
            for (int i = 0; i < content.length(); i++) {
                char c = content.charAt(i);
                // A high surrogate starts a character outside the basic plane, which counts as
                // emoji here without checking the rest of the pair.
                if (Character.isHighSurrogate(c) || isEmoji(c)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Emoji and pictographs of the basic plane (the others are surrogate pairs).
         */
        static boolean isEmoji(char c) {
            return (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0x200D || c == 0x20E3 || (c >= 0xFE00 && c <= 0xFE0F)
                    || (c >= 0x2190 && c <= 0x21FF) || c == 0x3030 || c == 0x303D
                    || c == 0x00A9 || c == 0x00AE || c == 0x2122;
        }
    }
}
