/*
 * Builds the initial index of a FileCache on a background thread: it records every file's
 * last-modified time in the shared map and stores the summed length and file count in the cache's
 * counters.
 */
package com.ellaza.ads.base.cache;

import java.io.File;

final class CacheIndexLoader implements Runnable {
    private FileCache cache;

    CacheIndexLoader(FileCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        File[] files = this.cache.directory.listFiles();
        if (files != null) {
            int size = 0;
            int count = 0;

            for (File file : files) {
                size = (int) (size + file.length());
                ++count;
                // The stored times are what evictOldest scans to pick a file to delete.
                this.cache.fileTimes.put(file, file.lastModified());
            }

            this.cache.totalSize.set((long) size);
            this.cache.fileCount.set(count);
        }

    }
}
