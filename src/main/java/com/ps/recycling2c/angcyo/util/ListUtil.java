/*
 * Null-tolerant helpers for a collection's size and for setting an EditText's text with the cursor
 * at its end.
 */
package com.ps.recycling2c.angcyo.util;

import android.widget.EditText;

import java.util.Collection;

/**
 * List and input helpers.
 */
public class ListUtil {

    /**
     * Size of a list, 0 for null.
     */
    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Sets the text and puts the cursor after it.
     */
    public static void setText(EditText editText, String text) {
        if (editText == null) {
            return;
        }
        editText.setText(text);
        // Uses the stored text length rather than text.length(), because input filters may have
        // shortened the text and a larger index would throw.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Same as {@link #setText(EditText, String)}, for text that arrives while the user types.
     */
    public static void setInputText(EditText editText, String text) {
        setText(editText, text);
    }
}
