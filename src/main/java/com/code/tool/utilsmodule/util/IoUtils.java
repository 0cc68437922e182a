/*
 * Gives the util.file helpers one grouping name. The nested classes inherit the static methods, so
 * IoUtils.FileUtils calls run the util.file code unchanged.
 */
package com.code.tool.utilsmodule.util;

/**
 * Groups the file helpers of {@code util.file} under one name.
 */
public class IoUtils {

    /** {@link com.code.tool.utilsmodule.util.file.FileUtils}. */
    public static class FileUtils extends com.code.tool.utilsmodule.util.file.FileUtils {
    }

    /** {@link com.code.tool.utilsmodule.util.file.StreamUtils}. */
    public static class StreamUtils extends com.code.tool.utilsmodule.util.file.StreamUtils {
    }

    /** The {@link com.code.tool.utilsmodule.util.file.CacheManager} singleton. */
    public static class CacheManager {
        /**
         * Returns the same singleton as util.file.CacheManager.getInstance; there is no second
         * cache manager.
         */
        public static com.code.tool.utilsmodule.util.file.CacheManager getInstance() {
            return com.code.tool.utilsmodule.util.file.CacheManager.getInstance();
        }
    }
}
