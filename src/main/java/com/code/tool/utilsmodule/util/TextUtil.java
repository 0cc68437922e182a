/*
 * Thin aliases over StringUtils, plus one number formatter.
 */
package com.code.tool.utilsmodule.util;

import java.math.BigDecimal;

public class TextUtil {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return StringUtils.isNotEmpty(str);
    }

    public static double parseDouble(String str) {
        return StringUtils.toDouble(str);
    }

    /**
     * Plain decimal text without trailing zeros: 200.0 gives "200", 0.5 gives "0.5".
     */
    public static String formatNumber(double value) {
        // Stripping before toPlainString avoids scientific text: 100.0 strips to 1E+2, which
        // prints as "100".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
