/*
 * Holds the current user name and phone in static memory. Setters skip empty values, so a stored
 * value cannot be cleared through them, and getters return an empty string when nothing is stored.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import com.code.tool.utilsmodule.util.StringUtils;

/**
 * <p>类说明:用户信息保存仓库
 */

public class UserInfoStore {
    /**
     * 用户名
     */
    private static String userName = "";
    /**
     * 手机号
     */
    private static String phone = "";

    public static String getUserName() {
        return StringUtils.isEmpty(userName) ? "" : userName;
    }

    public static String getPhone() {
        return StringUtils.isEmpty(phone) ? "" : phone;
    }

    public static void setUserName(String userName) {
        if (StringUtils.isEmpty(userName)) {
            return;
        }
        UserInfoStore.userName = userName;
    }

    public static void setPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        UserInfoStore.phone = phone;
    }

    public static void setMaskedPhone(String userName, String phone) {
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        // Overwrites phone with the name and the phone's last four characters: name "abc" with
        // "12345678901" becomes "abc(8901)". A phone shorter than four characters throws
        // StringIndexOutOfBoundsException.
        UserInfoStore.phone = userName + "(" + phone.substring(phone.length() - 4, phone.length()) + ")";
    }
}
