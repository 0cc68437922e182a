/*
 * Returns at most the last four characters of a string: "1234567" gives "4567", "abc" stays "abc",
 * and null or empty gives "".
 */
package com.ps.recycling2c.util;

import com.code.tool.utilsmodule.util.StringUtils;

public class TailTextUtil {
    /**
     * 切割字符串截取后四位
     */
    public static String lastFourChars(String s) {
        String tail = "";
        if (StringUtils.isEmpty(s)) {
            tail = "";
        } else {
            if (s.length() <= 4) {
                tail = s;
            } else {
                tail = s.substring(s.length() - 4, s.length());
            }
        }
        return tail;
    }
}
