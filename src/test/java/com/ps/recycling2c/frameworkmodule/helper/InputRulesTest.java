/*
 * Calls InputValidator's static checks with values on both sides of each length or prefix rule. It
 * also attaches BankCardFormatter to plain EditTexts and checks the grouped text and cursor after
 * a whole-text set, an append, and digit-by-digit inserts.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Input checks of the forms (phone, trade number, six-digit code, plain text) and the bank card
 * field that groups digits 3, then 4 by 4.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void validatorRules() {
        // Eleven digits starting with 1 pass; ten digits, or a leading 2, fail.
        assertTrue(InputValidator.isValidPhone("13800138000"));
        assertFalse(InputValidator.isValidPhone("1380013800"));
        assertFalse(InputValidator.isValidPhone("23800138000"));

        // 16 and 23 digits pass while 15 and 24 fail, which pins both ends of the accepted length.
        assertTrue(InputValidator.isValidTradeNo("1234567890123456"));
        assertTrue(InputValidator.isValidTradeNo("12345678901234567890123"));
        assertFalse(InputValidator.isValidTradeNo("123456789012345"));
        assertFalse(InputValidator.isValidTradeNo("123456789012345678901234"));

        assertTrue(InputValidator.isSixDigits("123456"));
        assertFalse(InputValidator.isSixDigits("12345"));

        // Chinese characters, Latin letters and digits together pass; a space, or an empty string,
        // fails.
        assertTrue(InputValidator.isValidInput("张三abc123"));
        assertFalse(InputValidator.isValidInput("abc 123"));
        assertFalse(InputValidator.isValidInput(""));
    }

    @Test
    public void bankCardFieldGroupsDigits() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        BankCardFormatter.attachFormatter(field);

        // The 19 digits are regrouped as 3, then 4, 4, 4, 4: "622 2021 2345 6789 0123", with the
        // cursor moved to the end of the new text.
        field.setText("6222021234567890123");
        assertEquals("622 2021 2345 6789 0123", field.getText().toString());
        assertEquals(field.getText().length(), field.getSelectionStart());

        field.setText("");
        // Four appended digits become "123 4", so the cursor sits at 5, after the inserted space,
        // and not at 4.
        field.getText().append("1234");
        assertEquals("123 4", field.getText().toString());
        assertEquals(5, field.getSelectionStart());
    }

    @Test
    public void bankCardDigitsTypedOneByOneStayInOrder() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        BankCardFormatter.attachFormatter(field);
        for (char digit : "6222021234567890123".toCharArray()) {
            // Each digit goes in at the current cursor, so the order holds only if the formatter
            // leaves the cursor after the newest digit.
            field.getText().insert(field.getSelectionStart(), String.valueOf(digit));
        }
        assertEquals("622 2021 2345 6789 0123", field.getText().toString());
    }
}
