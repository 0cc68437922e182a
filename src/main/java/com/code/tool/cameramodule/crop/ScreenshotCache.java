/*
 * Writes a Bitmap as a full-quality JPEG into a temporary screenshot directory under external
 * storage and returns its path, or null on failure. Each save first starts a background sweep that
 * deletes the earlier TMPSNAPSHOT files in that directory, so normally only the newest snapshot
 * stays on disk.
 */
package com.code.tool.cameramodule.crop;

import android.graphics.Bitmap;
import android.util.Log;

import com.code.tool.utilsmodule.util.AsyncExecutor;
import com.code.tool.utilsmodule.util.file.StorageRoots;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;

public class ScreenshotCache {
    /**
     * The sweep picks files to delete by this name prefix, so files in the directory without it
     * are left alone.
     */
    public static final String SNAPSHOT_PREFIX = "TMPSNAPSHOT";

    public static String getRecycleDir() {
        return StorageRoots.getExternalStoragePath() + "YDRecycle/";
    }

    public static String getScreenshotTmpDir() {
        return StorageRoots.getExternalStoragePath() + "YDRecycle//Screenshot/tmp/";
    }

    public static String newTmpFilePath() {
        String PATH = getScreenshotTmpDir();
        // Names come from the clock: at 1234 ms the file is TMPSNAPSHOT1234.jpg, and two saves in
        // the same millisecond share a path, so the later one overwrites the earlier.
        String fileName = SNAPSHOT_PREFIX + System.currentTimeMillis() + ".jpg";
        return PATH + fileName;
    }

    // 异步删除临时目录中除当前文件以外的旧截图
    private static void deleteOldSnapshots(final String excludePath) {
        if (excludePath == null) {
            return;
        }

        final String exceptName = new File(excludePath).getName();
        final String dir = getScreenshotTmpDir();

        // The sweep only runs when the kept file lies in the tmp directory, and it matches by name
        // only, so the kept file is spared by its name alone.
        if (!excludePath.startsWith(dir)) {
            return;
        }

        AsyncExecutor.execute(1, new Runnable() {

            @Override
            public void run() {
                FileFilter filter = new FileFilter() {

                    @Override
                    public boolean accept(File file) {
                        String name = file.getName();
                        return name != null && name.startsWith(SNAPSHOT_PREFIX) && !name.equalsIgnoreCase(exceptName);
                    }
                };
                File[] list = new File(dir).listFiles(filter);
                if (list != null && list.length > 0) {
                    for (int i = 0; i < list.length; i++) {
                        list[i].delete();
                    }
                }
            }
        });

    }

    public static String saveBitmap(Bitmap bm) {
        if (bm == null) {
            return null;
        }

        String path = newTmpFilePath();
        String dir = getScreenshotTmpDir();

        // The sweep starts before the new file exists and runs on another thread, and excluding
        // the new name keeps it from deleting the file being written.
        deleteOldSnapshots(path);

        File f = null;
        FileOutputStream fOut = null;
        boolean result = false;
        try {
            f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
            f = new File(path);
            fOut = new FileOutputStream(f);
            boolean ok = bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            if (ok) {
                fOut.flush();
                fOut.close();
                result = true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        // Returns the path only when compress reported success; a false result or any exception
        // gives null.
        return result ? path : null;
    }

}
