/*
 * Builds a LoggingLruCache of the given maximum size that is handed this MemoryCache.
 */
package com.ellaza.ads.base.cache;

import android.support.v4.util.LruCache;

/**
 * In-memory cache whose entries are evicted least recently used first.
 */
final class MemoryCache {
    static final String TAG = "MemoryCache";
    final LruCache entries;

    MemoryCache(int maxSize) {
        entries = new LoggingLruCache(this, maxSize);
    }
}
