package com.code.tool.utilsmodule.util;

import android.app.Activity;
import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakUtils {
    private static RefWatcher refWatcher;

    public static RefWatcher getWatcher() {return refWatcher;}

    public static void install(Application application) {
        // This process is dedicated to LeakCanary for heap analysis.
        // You should not init your app in this process.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return;
        }
        // refWatcher stays null in the analyzer process and when install is never called.
        refWatcher = LeakCanary.install(application);
    }

    public static void watch(Activity activity){
        RefWatcher refWatcher = LeakUtils.getWatcher();
        // With no watcher installed, watch() does nothing.
        if (refWatcher != null)
            refWatcher.watch(activity);
    }
}
