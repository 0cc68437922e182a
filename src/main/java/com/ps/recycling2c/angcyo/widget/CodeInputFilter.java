/*
 * Filters each edit to a text field. Characters other than ASCII digits and Latin letters are
 * dropped. When the text after the edit contains a letter, the inserted part is cut so the whole
 * stays within codeLength. Returning null tells the platform to accept the inserted text as typed;
 * returning a string replaces it.
 */
package com.ps.recycling2c.angcyo.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Filter for a field that takes either a phone number or an invitation code: only digits and
 * Latin letters are kept, and once the text holds a letter it is a code, capped at codeLength
 * characters. Digits alone may run longer (a phone number).
 */
public class CodeInputFilter implements InputFilter {

    private final int codeLength;

    public CodeInputFilter(int codeLength) {
        this.codeLength = codeLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                kept.append(c);
            }
        }
        // Builds the full text as it would read after the edit, so letters already in the field
        // also count for the letter check.
        String result = dest.subSequence(0, dstart) + kept.toString() + dest.subSequence(dend, dest.length());
        if (hasLetter(result) && result.length() > codeLength) {
            // Room is codeLength minus what remains of dest once the replaced span is removed.
            // With codeLength 6, dest "ab12" and nothing replaced, room is 2, so pasting "3456"
            // keeps "34". A negative room is clamped to 0, which drops the insertion.
            int room = codeLength - (dest.length() - (dend - dstart));
            kept.setLength(Math.max(0, Math.min(kept.length(), room)));
        }
        // Nothing was dropped or cut, so null keeps the original source untouched.
        if (kept.length() == end - start) {
            return null;
        }
        return kept.toString();
    }

    private static boolean hasLetter(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetter(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
