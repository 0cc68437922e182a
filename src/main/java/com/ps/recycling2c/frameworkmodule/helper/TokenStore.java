/*
 * Keeps the access token in a static field backed by SpUtil storage under "token". saveToken
 * writes both; getToken reloads from storage only while the field is empty and returns "" instead
 * of an empty or null value.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;

public class TokenStore {
    public static final String TOKEN_KEY = "token";
    private static String token = "";

    public static void saveToken(String accessToken) {
        if (StringUtils.isEmpty(accessToken)) {
            token = "";
            SpUtil.putString2(TOKEN_KEY, "");
        } else {
            token = accessToken;
            SpUtil.putString2(TOKEN_KEY, accessToken);
        }
    }

    public static String getToken() {
        if (StringUtils.isEmpty(token)) {
            token = SpUtil.getString3(TOKEN_KEY);
        }
        if (StringUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }
}
