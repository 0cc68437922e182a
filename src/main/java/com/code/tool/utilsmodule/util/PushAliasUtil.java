/*
 * Derives a push alias from a phone number through IdentityUtils.getUserId.
 */
package com.code.tool.utilsmodule.util;

public class PushAliasUtil {

    /** Push alias for a phone; the same id as login sets, see {@link IdentityUtils}. */
    public static String toAlias(String phone) {
        return IdentityUtils.getUserId(phone);
    }
}
