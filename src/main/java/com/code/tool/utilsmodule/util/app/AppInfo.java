/*
 * Lazily builds one shared record of package name, version name and app id from the context in
 * AppContextHolder.
 */
package com.code.tool.utilsmodule.util.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.code.tool.utilsmodule.util.AppContextHolder;

/**
 * Package name and version of the running app, read once from the package manager.
 */
public class AppInfo {
    private static AppInfo instance;

    public String packageName = "";
    public String versionName = "";
    /** The id sent in request heads: the package name. */
    public String appId = "";

    public static synchronized AppInfo getInstance() {
        // The first call fixes the values: if the context is not set yet, the fields stay empty
        // for the life of the process, so set the context first.
        if (instance == null) {
            instance = new AppInfo(AppContextHolder.getContext());
        }
        return instance;
    }

    private AppInfo(Context context) {
        if (context == null) {
            return;
        }
        packageName = context.getPackageName();
        appId = packageName;
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Keeps the empty version.
        }
    }
}
