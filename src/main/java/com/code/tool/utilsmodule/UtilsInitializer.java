/*
 * Hands the Application to the utils module's static helpers in one call, in a fixed order
 * beginning with the shared context holder.
 */
package com.code.tool.utilsmodule;

import android.app.Application;

import com.code.tool.utilsmodule.util.AppContextHolder;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ScreenUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;

/**
 * Sets up the module's static helpers with the application.
 */
public class UtilsInitializer {

    public static void init(Application application) {
        AppContextHolder.init(application);
        SpUtil.init(application);
        ResourceUtils.init(application);
        ScreenUtils.init(application);
    }
}
