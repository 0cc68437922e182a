/*
 * Each formatter builds a fresh SimpleDateFormat with Locale.CHINA in the device time zone, so
 * calls from any thread share no formatter state.
 */
package com.code.tool.utilsmodule.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds for display and for request fields.
 */
public class TimeUtils {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** e.g. "2020-05-01" */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** e.g. "2020-05-01 13:45" */
    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** e.g. "2020-05-01 13:45:10" */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * Epoch milliseconds given as text; text that is not a number is returned unchanged.
     */
    public static String formatDateTime(String millis) {
        // Digit-only text is parsed as a long; "abc" is returned as is and null becomes "", so the
        // result is never null.
        if (!StringUtils.isNumeric(millis)) {
            return millis == null ? "" : millis;
        }
        return formatDateTime(Long.parseLong(millis));
    }
}
