/*
 * Builds paths for face images kept in the camera_temp subfolder of the app cache folder, and
 * reads them back as a path or a decoded Bitmap. Each read returns null whenever the file is
 * absent.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 采集到的人脸图片存放在应用缓存目录下的 camera_temp 中
 */
public class ImageSaveUtil {

    private static final String DIR_NAME = "camera_temp";

    /**
     * Only builds the path cacheDir/camera_temp/fileName; nothing here creates the folder or the
     * file.
     */
    private static File cameraTempFile(Context context, String fileName) {
        return new File(new File(context.getCacheDir(), DIR_NAME), fileName);
    }

    /**
     * 已保存图片的路径，没有时返回 null
     */
    public static String loadCameraTempPath(Context context, String fileName) {
        File file = cameraTempFile(context, fileName);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /**
     * 已保存的图片，没有或无法解码时返回 null
     */
    public static Bitmap loadCameraBitmap(Context context, String fileName) {
        String path = loadCameraTempPath(context, fileName);
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
