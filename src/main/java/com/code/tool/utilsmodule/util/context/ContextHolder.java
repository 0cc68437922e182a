/*
 * Forwards to AppContextHolder.init, so both names set the same holder.
 */
package com.code.tool.utilsmodule.util.context;

import android.content.Context;

import com.code.tool.utilsmodule.util.AppContextHolder;

public class ContextHolder {

    public static void init(Context context) {
        AppContextHolder.init(context);
    }
}
