/*
 * Formats a bank card number while it is typed. A TextWatcher strips all spaces, regroups the
 * characters as three followed by blocks of four, writes the result back and then repositions the
 * cursor. The static isFormatting flag is shared by every field attached through this class. It
 * breaks the re-entry caused by setText, which notifies the same watcher again before returning.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

/**
 * <p>类说明:
 * 输入时首段3位、其后每4位插入空格，并根据增删调整光标位置
 */

public class BankCardFormatter {

    /**
     * Set before setText and cleared by the nested onTextChanged call that setText triggers, so
     * the nested call neither formats the text again nor moves the cursor.
     */
    private static boolean isFormatting = false;

    public static void attachFormatter(final EditText edt_bank_card) {
        edt_bank_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isFormatting) {
                    isFormatting = false;
                } else {
                    isFormatting = true;
                    String str = formatWithSpaces(s);
                    edt_bank_card.setText(str);
                    // 设置新的光标所在位置
                    if (before == 1) {
                        // After formatting, spaces sit at indexes 3, 8, 13 and 18. Deleting the
                        // character just after one of them moves the cursor one more step left,
                        // past the space.
                        if (start == 9 || start == 4 || start == 14 || start == 19) {
                            setSafeSelection(edt_bank_card, start - count - 1, str.length());
                        } else {
                            setSafeSelection(edt_bank_card, start - count, str.length());

                        }
                    } else if (count == 1) {
                        // Typing at index 3, 8, 13 or 18 is where a space gets inserted, so the
                        // cursor moves one extra step right. Other positions get the plain
                        // offset.
                        if (start == 3 || start == 8 || start == 13 || start == 18) {
                            setSafeSelection(edt_bank_card, start + count + 1, str.length());
                        } else {
                            setSafeSelection(edt_bank_card, start + count, str.length());
                        }
                    } else {
                        // Edits that are neither a one-character delete nor a one-character
                        // insert, such as a paste, put the cursor at the end, with 0 as the
                        // fallback.
                        setSafeSelection(edt_bank_card, str.length(), 0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * setSelection throws when the position lies outside the text, for example when start - count
     * - 1 goes negative; the fallback position is then used instead.
     */
    private static void setSafeSelection(EditText editText, int selection, int replaceIfError) {
        try {
            editText.setSelection(selection);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            //发生异常时改用备用光标位置
            editText.setSelection(replaceIfError);
        }
    }

    /**
     * Example: "6222021234" becomes "622 2021 234". Three characters get no space, and "1234567"
     * becomes "123 4567" with no trailing space, because the loop runs only while more than four
     * characters remain.
     */
    private static String formatWithSpaces(CharSequence s) {
        String newStr = "";
        String str = s.toString().replace(" ", "");
        int index = 0;
        if (3 < str.length()) {
            newStr = str.substring(0, 3) + " ";
            index = 3;
        }

        while (index + 4 < str.length()) {
            newStr += str.substring(index, index + 4) + " ";
            index = index + 4;
        }
        newStr += str.substring(index, str.length());

        return newStr;
    }
}
