/*
 * Splits the external storage directory into a root part and a sub path, computed by init and held
 * in static fields that CacheManager and FileUtils read. All three fields stay null until init
 * runs, and also when the platform returns no directory.
 */
package com.code.tool.utilsmodule.util.file;

import android.os.Environment;

import java.io.File;

public class StorageRoots {

    private static String externalStoragePath;    //e.g. /sdcard/ or /storage/emulated/0/
    private static String rootPath;                //e.g. /sdcard/ or /storage/
    private static String subPath;                //e.g. / or /emulated/0/

    public static void init() {
        resolveStoragePaths();
    }

    private static void resolveStoragePaths() {
        File root = Environment.getExternalStorageDirectory();
        if (root != null) {
            externalStoragePath = root.getAbsolutePath();
        } else return;

        if (!externalStoragePath.endsWith(File.separator)) {
            externalStoragePath = externalStoragePath + File.separator;
        } else return;

        if (externalStoragePath.trim().length() < 2) return;

        // E.g. "/storage/emulated/0" becomes "/storage/emulated/0/"; the first separator after the
        // leading one is at index 7 of the remainder, giving rootPath "/storage/" and subPath
        // "/emulated/0/".
        int index = externalStoragePath.substring(1).indexOf(File.separator);
        if (index > -1 && index < externalStoragePath.length()) {
            rootPath = externalStoragePath.substring(0, index + 2);
            subPath = externalStoragePath.substring(index + 1);
        }
    }

    public static String getExternalStoragePath() {
        if (externalStoragePath != null && !externalStoragePath.endsWith("/")) {
            externalStoragePath = externalStoragePath + File.separator;
        }
        return externalStoragePath;
    }

    public static String getSubPath() {
        return subPath;
    }

    public static String getRootPath() {
        return rootPath;
    }

}
