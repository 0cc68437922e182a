/*
 * Derives the encoded phone id through IdentityUtils.getUserId, unchanged.
 */
package com.code.tool.utilsmodule.util;

public class UserIdUtils {

    /** Same id as {@link IdentityUtils#getUserId(String)}. */
    public static String encodePhone(String phone) {
        return IdentityUtils.getUserId(phone);
    }
}
