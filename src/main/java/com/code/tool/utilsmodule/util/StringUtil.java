/*
 * Delegates the empty check to StringUtils.isEmpty: null or length zero.
 */
package com.code.tool.utilsmodule.util;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }
}
