/*
 * Resolves and holds the app's storage directories: the app data directory, a project root under
 * external storage, and one cache directory chosen once at startup. init builds the single
 * instance, first running StorageRoots.init so the external storage path is known, then computing
 * every path; getInstance returns null until init has been called. Cache selection prefers the
 * external app cache and falls back to the internal cache, then to a fixed /data/data path,
 * recording which one was used. Module directories are string joins onto the root, and only the
 * image directory is created on request.
 */
package com.code.tool.utilsmodule.util.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;

public class CacheManager {

    /**
     * Set only by init; a second init replaces it with a fresh instance.
     */
    private static CacheManager instance;

    public static CacheManager getInstance() {
        return instance;
    }


    /**
     * 根目录名称
     */
    public static final String ROOT_DIR_NAME = "YDRecycle/";

    /**
     * 图片缓存目录名称
     */
    public static final String IMAGE_DIR_NAME = "images/";

    /**
     * 视频缓存目录名称
     */
    public static final String VIDEO_DIR_NAME = "video/";

    /**
     * 下载缓存目录名称
     */
    public static final String DOWNLOAD_DIR_NAME = "download/";

    /**
     * 普通缓存目录名称
     */
    public static final String BASE_DIR_NAME = "";

    /**
     * 活体数据目录名称
     */
    public static final String LIVENESS_DIR_NAME = "liveness/";

    private Context context;

    // 包名目录
    private String appDataDir;

    // 基础目录
    private String rootDir;

    // cache
    private String cacheDir;

    private String externalCacheDir;

    private String internalCacheDir;


    private CacheManager(Context context) {
        this.context = context;
        // StorageRoots must be resolved before initPaths, because rootDir is built from its
        // external storage path.
        StorageRoots.init();
        initPaths();
    }

    public static void init(Context context) {
        instance = new CacheManager(context);
    }

    private void initPaths() {
        ApplicationInfo ai = context.getApplicationInfo();
        appDataDir = ai.dataDir;
        rootDir = StorageRoots.getExternalStoragePath() + ROOT_DIR_NAME;
        initCacheDirs();
    }

    /**
     * Exactly one of externalCacheDir and internalCacheDir is set here, matching where cacheDir
     * points; the other stays null.
     */
    private void initCacheDirs() {

        File cacheFile = getExternalStorageDir();
        if (cacheFile == null) {
            cacheFile = context.getCacheDir();
            if (cacheFile != null && !cacheFile.exists()) {
                if (!cacheFile.mkdirs()) {
                    cacheFile = null;
                }
            }
            if (cacheFile == null) {
                // Last resort, used when the context cache directory is null or could not be
                // created.
                String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
                cacheFile = new File(cacheDirPath);
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
            }
            internalCacheDir = cacheFile.getAbsolutePath();
        } else {
            externalCacheDir = cacheFile.getAbsolutePath();
        }

        cacheDir = cacheFile.getAbsolutePath();
    }

    private File getExternalStorageDir() {
        File appCacheDir = context.getExternalCacheDir();
        if (appCacheDir != null && !appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                appCacheDir = null;
            }
        }

        // Rebuilds the <external storage>/Android/data/<package>/cache path by hand when the
        // context gives none, and returns null if it cannot be created.
        if (appCacheDir == null) {
            File dataDir = new File(
                    new File(
                            Environment.getExternalStorageDirectory(),
                            "Android"),
                    "data"
            );
            File appDir = new File(
                    new File(dataDir, context.getPackageName()),
                    "cache"
            );
            if (!appDir.exists()) {
                if (!appDir.mkdirs()) {
                    appDir = null;
                }
            }
            return appDir;
        }
        return appCacheDir;
    }

    /**
     * 获取App包名路径
     */
    public String getAppDataDir() {
        return appDataDir;
    }

    /**
     * 获取项目根路径（外存储路径+根目录名称）
     */
    public String getRootDir() {
        return rootDir;
    }

    /**
     * 获取模块路径
     */
    private String getDir(String moduleDirName) {
        // A plain concatenation, so moduleDirName must end with "/" for further joins, as the
        // constants here do.
        return getRootDir() + moduleDirName;
    }

    public String getBaseDir() {
        return getDir(BASE_DIR_NAME);
    }

    /**
     * 获取项目图片路径
     */
    public String getImageDir() {
        // Unlike the other module getters, this one creates the directory before returning it,
        // e.g. rootDir + "images/".
        String imageDirPath = getDir(IMAGE_DIR_NAME);
        File imageDir = new File(imageDirPath);
        if (!imageDir.exists()) imageDir.mkdirs();
        return imageDirPath;
    }

    public String getVideoDir() {
        return getDir(VIDEO_DIR_NAME);
    }

    public String getDownloadDir() {
        return getDir(DOWNLOAD_DIR_NAME);
    }

    public String getLivenessDir() {
        return getDir(LIVENESS_DIR_NAME);
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getExternalCacheDir() {
        return externalCacheDir;
    }

    public String getInternalCacheDir() {
        return internalCacheDir;
    }

}
