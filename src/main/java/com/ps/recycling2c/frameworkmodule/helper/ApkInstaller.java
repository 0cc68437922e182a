/*
 * Starts the system package installer for a downloaded APK file. It returns whether an installer
 * activity could be launched, and does nothing for a null context or a missing file.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * <p>类说明:调起系统安装器安装下载好的apk
 */
public class ApkInstaller {

    private static final String AUTHORITY = "com.ps.recycling2c.fileprovider";

    private ApkInstaller() {
    }

    /**
     * Returns false when the file is missing or no installer could be started.
     */
    public static boolean install(Context context, File apk) {
        if (context == null || apk == null || !apk.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may be an application context, and starting an activity from
        // outside an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // getUriForFile throws when the file lies outside the paths configured for this
                // authority; that case reports false.
                uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
