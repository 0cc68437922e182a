/*
 * Signs request text by passing it unchanged to HashUtil.hash.
 */
package com.code.tool.utilsmodule.util;

public class SignUtils {

    /** MD5 hex of the joined request fields. */
    public static String sign(String text) {
        return HashUtil.hash(text);
    }
}
