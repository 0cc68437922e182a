/*
 * Normalises, checks, masks and dials mainland mobile numbers. The pattern allows no spaces,
 * dashes or country code, so written numbers should go through formatPhone before isValidPhone;
 * callPhone only opens the dialer and never places the call.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits, "1" then 3-9.
 */
public class PhoneUtils {
    /**
     * Anchored at both ends, so "13812345678" matches but "12812345678" (second digit 2) and
     * "138123456789" (12 digits) do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Digits only, without a leading 86 / +86 country code: "+86 138-1234-5678" gives
     * "13812345678".
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("\\D", "");
        // Only exactly 13 digits beginning 86 lose the prefix; an 11-digit number that happens to
        // start with 86 is left whole.
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    /**
     * "13812345678" gives "138****5678".
     */
    public static String maskPhone(String phone) {
        return FormatUtils.maskPhone(phone);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        if (context == null || StringUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-activity context, such as the application context,
        // requires the new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
