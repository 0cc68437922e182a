/*
 * Turns a phone number into a 32-character MD5 hex id; the same phone always gives the same id.
 */
package com.code.tool.utilsmodule.util;

/**
 * The user id sent to push and analytics: a hash of the phone number, so the number itself is
 * not sent. An empty phone gives "".
 */
public class IdentityUtils {

    public static String getUserId(String phone) {
        return StringUtils.isEmpty(phone) ? "" : HashUtil.hash(phone);
    }
}
