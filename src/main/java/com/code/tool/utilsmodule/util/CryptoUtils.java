/*
 * Passes text to HashUtil.hash, returning its lower-case hex MD5 digest.
 */
package com.code.tool.utilsmodule.util;

public class CryptoUtils {

    /** MD5 hex, see {@link HashUtil#hash(String)}. */
    public static String hash(String text) {
        return HashUtil.hash(text);
    }
}
