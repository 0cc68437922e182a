/*
 * Formats epoch milliseconds as a yyyy-MM-dd HH:mm:ss stamp in the default time zone, with
 * Locale.US digits.
 */
package com.ellaza.ads.base.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    public static String formatDate(long timeMillis) {
        // A fresh formatter is built on each call, since SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }
}
