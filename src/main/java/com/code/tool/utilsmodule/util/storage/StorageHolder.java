/*
 * Gives the CacheManager singleton under another name; callers must handle null before
 * CacheManager.init.
 */
package com.code.tool.utilsmodule.util.storage;

import com.code.tool.utilsmodule.util.file.CacheManager;

public class StorageHolder {

    /**
     * The app's storage directories; null until CacheManager.init has run.
     */
    public static CacheManager getStorage() {
        return CacheManager.getInstance();
    }
}
