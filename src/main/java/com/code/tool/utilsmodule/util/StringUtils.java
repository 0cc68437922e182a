package com.code.tool.utilsmodule.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String checks and lenient number parsing: text that does not parse gives the default value
 * instead of an exception.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Null, empty and whitespace-only text count as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A stored value counts as valid when it has text other than whitespace and is not the
     * literal "null".
     */
    public static boolean isValid(String str) {
        // " NULL " is trimmed and compared ignoring case, so it is invalid, while "nil" counts as
        // valid.
        return !isBlank(str) && !"null".equalsIgnoreCase(str.trim());
    }

    /**
     * Digits only; empty text is not numeric.
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits such as full-width ones; a sign or
            // decimal point makes the text non-numeric, so "-1" and "1.5" give false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String valueOf(Object value) {
        return String.valueOf(value);
    }

    public static String valueOf(double value) {
        return String.valueOf(value);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }

    /**
     * A String argument still goes through String.valueOf(Object), so null gives the text "null";
     * toDisplayText and toStringOrEmpty give "" instead.
     */
    public static String valueOf(String value) {
        return String.valueOf(value);
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static String toText(int value) {
        return String.valueOf(value);
    }

    public static String toDisplayText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String toStringOrEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Removes every whitespace character, e.g. the spaces that group a phone number.
     */
    public static String removeSpaces(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    public static String cleanText(String str) {
        return removeSpaces(str);
    }

    /**
     * Plain decimal notation, never scientific: 1.0E-5 gives "0.00001".
     */
    public static String formatDouble(double value) {
        // BigDecimal.valueOf keeps the double's shortest text, so 0.1 gives "0.1" and 200.0 gives
        // "200.0", not a long binary expansion.
        return BigDecimal.valueOf(value).toPlainString();
    }

    /**
     * Request time, e.g. "2020-05-01 13:45:10".
     */
    public static String formatTime(long millis) {
        // A new formatter each call, since SimpleDateFormat is not thread-safe; the device time
        // zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static String toTimestampString(long millis) {
        return String.valueOf(millis);
    }

    public static double parseDouble(String str) {
        return toDouble(str);
    }

    public static double toDouble(String str) {
        if (isBlank(str)) {
            return 0;
        }
        try {
            // Accepts exponent forms, so "1e3" gives 1000.0; " 2.5 " gives 2.5 after trimming.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String str) {
        return (float) toDouble(str);
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    public static int toInt(String str, int defValue) {
        if (isBlank(str)) {
            return defValue;
        }
        try {
            // "12.5" and out-of-range text such as "2147483648" both fail parseInt and give
            // defValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static int parseInt(String str) {
        return toInt(str, 0);
    }

    public static int parseInt(String str, int defValue) {
        return toInt(str, defValue);
    }

    public static int parseIntOrZero(String str) {
        return toInt(str, 0);
    }

    public static long toLong(String str) {
        if (isBlank(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * A distance such as "1234.6" (metres) as a whole number; the fraction is dropped.
     */
    public static int toDistanceInt(String distance) {
        // The cast truncates toward zero, so "-3.7" gives -3; values beyond int range clamp to
        // Integer.MAX_VALUE or MIN_VALUE.
        return (int) toDouble(distance);
    }
}
