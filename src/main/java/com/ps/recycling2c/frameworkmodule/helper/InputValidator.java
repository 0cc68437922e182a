/*
 * Static checks for form input. They cover non-empty strings, trade numbers of 16 to 23 characters
 * inclusive, 11-character phone numbers that PhoneUtils also accepts, six-character values and
 * non-empty lists.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import com.code.tool.utilsmodule.util.PhoneUtils;
import com.code.tool.utilsmodule.util.StringUtils;

import java.util.List;

/**
 * <p>类说明:输入验证器
 */

public class InputValidator {

    public static boolean isValidTradeNo(String tradeNo) {
        return StringUtils.isNotEmpty(tradeNo) && tradeNo.length() >= 16 && tradeNo.length() <= 23;
    }

    public static boolean isNotEmptyString(String inputString) {
        return StringUtils.isNotEmpty(inputString);
    }

    /**
     * 验证手机号
     */
    public static boolean isValidPhone(String inputPhone) {
        // The emptiness and length checks run first, so PhoneUtils.isMobileNumber sees only
        // 11-character input.
        return StringUtils.isNotEmpty(inputPhone) && inputPhone.length() == 11 && PhoneUtils.isMobileNumber(inputPhone);
    }

    public static boolean isNonEmptyText(String inputText) {
        return StringUtils.isNotEmpty(inputText);
    }

    public static boolean isSixDigits(String number) {
        return StringUtils.isNotEmpty(number) && number.length() == 6;
    }

    public static boolean hasItems(List<?> list) {
        // A null list returns false instead of throwing.
        return list != null && list.size() > 0;
    }

    public static boolean isValidInput(String value) {
        return InputRule.matches(value);
    }
}
