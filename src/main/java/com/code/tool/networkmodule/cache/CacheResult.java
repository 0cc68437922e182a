/*
 * Immutable pair of a cached value and a flag telling whether it had passed its allowed age when
 * read.
 */
package com.code.tool.networkmodule.cache;

/**
 * A value read from the disk cache, flagged when it is older than the allowed age.
 */
public class CacheResult<T> {
    private final T data;
    private final boolean expired;

    public CacheResult(T data, boolean expired) {
        this.data = data;
        this.expired = expired;
    }

    public T getData() {
        return data;
    }

    public boolean isExpired() {
        return expired;
    }
}
