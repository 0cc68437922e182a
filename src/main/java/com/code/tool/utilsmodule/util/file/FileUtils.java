/*
 * Static helpers for files on disk and in assets: reading whole files into bytes, creating and
 * recursively deleting files, saving JPEG bytes, measuring and formatting folder sizes, and
 * checking paths against the app's storage roots. Byte reading goes through StreamUtils, which
 * consumes and closes the stream. The path check reads StorageRoots and the CacheManager
 * singleton, so CacheManager.init must have run first. Most methods report failure by returning
 * null or false; readAssetText instead wraps an IOException in an IllegalStateException.
 */
package com.code.tool.utilsmodule.util.file;

import android.util.Log;

import com.code.tool.utilsmodule.util.AppContextHolder;
import com.code.tool.utilsmodule.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * A null or empty path gives null, as do a missing file and a read error.
     */
    public static byte[] readBytes(String path) {
        if (StringUtils.isEmpty(path)) return null;
        return readBytes(new File(path));
    }

    public static byte[] readBytes(File file) {
        FileInputStream input = null;
        try {
            if (file.exists()) {
                input = new FileInputStream(file);
                return StreamUtils.readStreamBytes(input);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // A second close after readStreamBytes does no harm, since closeQuietly skips null and
            // swallows errors.
            StreamUtils.closeQuietly(input);
        }
    }

    /**
     * keep=false deletes an existing file first so that a new empty one is created, while
     * keep=true returns an existing file as it is; missing parent directories are created, and an
     * IOException gives null.
     */
    public static File createFile(String filePath, boolean keep) {
        File file = new File(filePath);
        if (!keep && file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (IOException e) {
                String error = Log.getStackTraceString(e);
                return null;
            }
        }
        return file;
    }

    public static boolean deleteFile(String path, boolean removeDir) {
        return deleteRecursive(new File(path), removeDir);
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File path) {
        return deleteRecursive(path, true);
    }

    /**
     * Works depth-first: children are removed in every case, and removeDir only decides whether
     * fileOrDirectory itself goes. The first failing child stops the walk and returns false,
     * leaving the rest in place; a plain file with removeDir false is left untouched and reports
     * true.
     */
    public static boolean deleteRecursive(File fileOrDirectory, boolean removeDir) {
        // 如果是目录，先删除其中的所有子项
        if (fileOrDirectory.isDirectory()) {
            String[] list = fileOrDirectory.list();
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    boolean success = deleteRecursive(new File(fileOrDirectory, list[i]), true);
                    if (!success) return false;
                }
            }
        }
        return removeDir ? fileOrDirectory.delete() : true;
    }

    /**
     * 检查path是否位于应用相关目录之外
     * <p>
     * 以"file://"、"content://"、"/system/"、"/sdcard/"开头的路径直接返回false；
     * <p>
     * 位于外部存储路径或App包名路径下的路径同样返回false。
     */
    public static boolean isOutsideAppDirs(String path) {
        if (StringUtils.isEmpty(path)) return false;
        if (path.startsWith("file://") || path.startsWith("content://") || path.startsWith("/system/")) {
            return false;
        } else if (path.startsWith("/sdcard/")) {
            return false;
        }

        String extStoragePath = StorageRoots.getExternalStoragePath();
        String subPath = StorageRoots.getSubPath();
        // subPath matches the same storage seen from another mount, e.g. "/emulated/0/..." when
        // the external path is "/storage/emulated/0/".
        if (path.startsWith(extStoragePath) || path.startsWith(subPath)) {
            return false;
        } else if (path.startsWith(CacheManager.getInstance().getAppDataDir())) {
            return false;
        }
        return true;
    }

    /**
     * 读asset文本
     */
    public static String readAssetText(String path) {
        try {
            InputStream in = AppContextHolder.getContext().getAssets().open(path);
            int length = in.available();
            byte[] buffer = new byte[length];
            int len = in.read(buffer);
            Log.d("TAG", " " + len);
            StreamUtils.closeQuietly(in);
            return new String(buffer, "UTF-8");
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public static String getLastSegment(String path) {
        String fileName = "";
        // The slash is kept, so "a/b.jpg" gives "/b.jpg"; a path with no slash gives an empty
        // result.
        if (path.lastIndexOf("/") > -1) {
            fileName = path.substring(path.lastIndexOf("/"));
        }
        return fileName;
    }

    /**
     * 保存图片文件
     */
    public static String saveImage(byte[] datas, String path, String fileName) {
        if (datas == null)
            return null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        String fileNameStr = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // ".jpg" is always appended, so fileName is given without an extension; an existing
            // file is overwritten, not appended to.
            file = new File(path + File.separator + fileName + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            fileNameStr = file.getAbsolutePath();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(datas);
        } catch (Exception e) {
            e.printStackTrace();
            fileNameStr = null;
        } finally {
            // bos wraps fos, so closing bos already closes fos; the second close does no harm.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileNameStr;
    }

    /**
     * 获取文件夹大小
     */
    public static long getFolderSize(File file) {
        // Recurses into subdirectories and sums file lengths. A null file gives 0, and any
        // exception stops the walk and returns what was summed so far.
        long size = 0;

        try {
            if (file == null) {
                return size;
            }

            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static String formatSize(long size) {
        // Bytes are shown in MB with one decimal: 1572864 gives "1.5", and 2097152 gives "2.0",
        // which is trimmed to "2"; a zero or negative size gives an empty result.
        DecimalFormat df = new DecimalFormat("#0.0");
        String fileSizeString = df.format((double) size / (1024 * 1024)) + "";
        if (size <= 0) {
            fileSizeString = "";
        } else if (fileSizeString.contains(".0")) {
            return fileSizeString.replace(".0", "");
        }

        return fileSizeString;
    }

}
