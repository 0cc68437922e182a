/*
 * Writes a Bitmap to a given path as a JPEG at quality 100, and signals success by returning that
 * same path.
 */
package com.code.tool.cameramodule;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把拍摄的照片以 JPEG 保存到指定路径
 */
public class BitmapSaver {

    /**
     * Creates the parent folders as needed. Returns the path, or null for a null bitmap or path,
     * failed compression or any exception.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // If the folders cannot be made, opening the stream below throws and the method
            // returns null.
            dir.mkdirs();
        }
        // try-with-resources closes the stream on every path, including a failed compress.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                return path;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }
}
