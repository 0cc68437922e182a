/*
 * Returns the application context stored by AppContextHolder, null before init.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;

public class ContextUtils {

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
