/*
 * Forwards int reads to SpUtil, passing key and default through unchanged.
 */
package com.code.tool.utilsmodule.util.preference;

import com.code.tool.utilsmodule.util.prefs.SpUtil;

/**
 * Reads the same preferences as {@link SpUtil}.
 */
public class SharePreferenceUtil {

    public static int getInt(String key, int defValue) {
        return SpUtil.getInt(key, defValue);
    }
}
