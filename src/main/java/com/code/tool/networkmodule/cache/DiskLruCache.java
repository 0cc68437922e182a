/*
 * Keeps a size-bounded set of per-key files in one directory, using file modification times
 * instead of a journal. open compares a version file and wipes the directory on any mismatch. edit
 * returns a Snapshot that writes .tmp files; commit renames them into place, stamps the current
 * time and trims. get reports a key only when its value 0 file exists, and trimming removes keys
 * by that file's age. The synchronized methods lock this cache, but Snapshot stream writes and
 * renames run outside that lock.
 */
package com.code.tool.networkmodule.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A size-bounded cache of files in one directory. Each key holds valueCount values, stored as
 * files {@code key.0 .. key.(valueCount-1)}; its timestamp is the time of its last commit. When
 * the values pass maxSize, the entries committed longest ago are removed first. A directory
 * written under another appVersion or valueCount is cleared on open.
 */
public final class DiskLruCache {
    /**
     * Holds "appVersion,valueCount"; it is never counted in size and never trimmed.
     */
    private static final String VERSION_FILE = "cache.version";
    /**
     * Suffix of uncommitted values; size and trimming skip these files until they are renamed.
     */
    private static final String TMP = ".tmp";

    private final File directory;
    private final int valueCount;
    /**
     * Enforced only after a commit, so the directory can exceed it until the next commit.
     */
    private final long maxSize;
    /**
     * Once set by close, edit, get, remove and flush throw IllegalStateException.
     */
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        // For example, appVersion 3 and valueCount 2 give "3,2". A missing file reads as null,
        // which also counts as a mismatch.
        String version = appVersion + "," + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!version.equals(readText(versionFile))) {
            // Removes everything, the old version file included, before the new one is written.
            deleteContents(directory);
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(version.getBytes("UTF-8"));
            }
        }
        // No index is kept in memory; every later call reads the files themselves.
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    /**
     * Opens {@code key} for writing; the new values replace the old ones on commit.
     */
    public synchronized Snapshot edit(String key) throws IOException {
        checkNotClosed();
        return new Snapshot(key);
    }

    /**
     * The committed values of {@code key}, or null when there are none.
     */
    public synchronized Entry get(String key) throws IOException {
        checkNotClosed();
        // Only value 0 decides presence: a key whose value 0 is gone reads as absent even if other
        // values remain.
        File first = valueFile(key, 0);
        return first.exists() ? new Entry(key, first.lastModified()) : null;
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        boolean removed = false;
        // Every index is tried, so a partly written key is removed fully. The result is true if
        // any file was deleted.
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i);
            if (file.exists()) {
                if (!file.delete()) {
                    // Stops at the first file that can't be deleted, leaving later indexes in
                    // place.
                    throw new IOException("cannot delete " + file);
                }
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Bytes taken by the committed values.
     */
    public synchronized long size() {
        long size = 0;
        // Recomputed from disk on every call: one directory listing plus a length per file.
        for (File file : valueFiles()) {
            size += file.length();
        }
        return size;
    }

    /**
     * Values are written straight to their files, so there is nothing buffered to write out.
     */
    public synchronized void flush() throws IOException {
        checkNotClosed();
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void close() throws IOException {
        // Only sets the flag. Entry and Snapshot objects already handed out keep working.
        closed = true;
    }

    /**
     * Closes the cache and deletes its directory with everything in it.
     */
    public void delete() throws IOException {
        close();
        deleteContents(directory);
        directory.delete();
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private File valueFile(String key, int index) {
        // Joins key and index as key.index; for example, key "user" with index 1 is the file
        // user.1.
        return new File(directory, key + "." + index);
    }

    private List<File> valueFiles() {
        List<File> files = new ArrayList<>();
        // listFiles returns null when the directory can't be listed, which yields an empty list
        // and so size 0.
        File[] all = directory.listFiles();
        if (all != null) {
            for (File file : all) {
                String name = file.getName();
                if (!name.equals(VERSION_FILE) && !name.endsWith(TMP)) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    private synchronized void trimToSize() throws IOException {
        List<File> firsts = new ArrayList<>();
        for (File file : valueFiles()) {
            if (file.getName().endsWith(".0")) {
                firsts.add(file);
            }
        }
        File[] byAge = firsts.toArray(new File[0]);
        Arrays.sort(byAge, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Oldest commit first, so the key committed longest ago goes first.
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // size() is recomputed after each removal, and the loop stops once the total fits.
        // Example: maxSize 100, key a committed first with 60 bytes, key b later with 70 bytes.
        // The total of 130 exceeds 100, so a is removed; the remaining 70 fits and b stays.
        for (int i = 0; i < byAge.length && size() > maxSize; i++) {
            String name = byAge[i].getName();
            // Strips the two-character ".0" suffix to recover the key, for example "a.0" becomes
            // "a".
            remove(name.substring(0, name.length() - 2));
        }
    }

    private static String readText(File file) throws IOException {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the file length. The loop stops early at end of stream and decodes only
            // the bytes actually read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        }
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first, because File.delete removes only empty
            // directories.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }
    }

    /**
     * Committed values of one key.
     */
    public final class Entry {
        private final String key;
        private final long timestamp;

        private Entry(String key, long timestamp) {
            this.key = key;
            this.timestamp = timestamp;
        }

        /**
         * The value at {@code index}, or null when it was never written.
         */
        public InputStream getInputStream(int index) {
            try {
                // Opens a new stream on each call; the caller must close it.
                return new FileInputStream(valueFile(key, index));
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        /**
         * Time of the commit that wrote these values, in milliseconds.
         */
        public long getTimestamp() {
            // Captured when get ran; a later commit doesn't change it.
            return timestamp;
        }
    }

    /**
     * Values of one key being written: invisible to get until commit.
     */
    public final class Snapshot {
        private final String key;

        private Snapshot(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // Writes to key.index.tmp, which get, size and trimming ignore, so readers see the
            // previous value until commit.
            return new FileOutputStream(new File(directory, key + "." + index + TMP));
        }

        public void commit() throws IOException {
            // One time is taken for the whole commit, so all its values share a timestamp.
            long now = System.currentTimeMillis();
            for (int i = 0; i < valueCount; i++) {
                File tmp = new File(directory, key + "." + i + TMP);
                File target = valueFile(key, i);
                // Indexes never opened for writing keep their previous committed value.
                if (tmp.exists()) {
                    // The old file is deleted before the rename. Because && binds tighter than ||,
                    // a failed delete throws before any rename is tried.
                    if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
                        throw new IOException("cannot commit " + target);
                    }
                    // This stamp is what get reports and what trimming sorts by.
                    target.setLastModified(now);
                }
            }
            trimToSize();
        }

        public void abort() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                // Delete results are ignored; indexes without a .tmp file are simply skipped.
                new File(directory, key + "." + i + TMP).delete();
            }
        }
    }
}
