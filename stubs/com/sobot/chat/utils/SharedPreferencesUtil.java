// Stand-in for Sobot's SharedPreferencesUtil (com.sobot.chat.utils), which no registry serves:
// the boolean values the app keeps, in a SharedPreferences file.
package com.sobot.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static final String FILE_NAME = "sobot_config";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }
}
