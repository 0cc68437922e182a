/*
 * Alias entry point that forwards the application to UtilsInitializer.init and adds no set-up of
 * its own.
 */
package com.code.tool.utilsmodule.util.init;

import android.app.Application;

import com.code.tool.utilsmodule.UtilsInitializer;

public class ModuleInitializer {

    /** Same set-up as {@link UtilsInitializer#init(Application)}. */
    public static void init(Application application) {
        UtilsInitializer.init(application);
    }
}
