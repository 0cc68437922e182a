/*
 * Lets a download report its start, its progress, and one outcome in which exactly one of file and
 * error is non-null.
 */
package com.ps.recycling2c.frameworkmodule.base;

import java.io.File;

/**
 * Progress and result of a file download, reported on the main thread.
 */
public interface DownloadCallback {
    void onStart();

    /**
     * @param file  the saved file, or null when the download failed
     * @param error why it failed, null on success
     */
    void onDownloaded(File file, String error);

    void onProgress(long totalSize, long currentSize);
}
