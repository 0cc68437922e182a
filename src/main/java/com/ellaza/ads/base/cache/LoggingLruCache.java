/*
 * Extends LruCache with a MemoryCache owner and hooks entry removal, assembling text from the
 * evicted flag, the key and the size of the owner's entries.
 */
package com.ellaza.ads.base.cache;

import android.support.v4.util.LruCache;

final class LoggingLruCache extends LruCache {
    private MemoryCache owner;

    LoggingLruCache(MemoryCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);

        // Any exception while assembling that text is caught so it does not propagate out of the
        // cache's removal callback.
        try {
            String TAG = MemoryCache.TAG;
            (new StringBuilder("evicted = ")).append(evicted).append(" ,entry removed = ").append(key).append(" , cache size = ").append(this.owner.entries.size());
            if (evicted && key != null) {
                TAG = MemoryCache.TAG;
            }
        } catch (Exception e) {
            ;
        }

    }
}
