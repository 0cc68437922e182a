/*
 * A mutable holder whose public fields its user fills in; obtain always returns a new item.
 */
package com.ellaza.ads.service.cache;

/**
 * One cached value with the time it was stored, how long it lives and how often it may be shown.
 */
public final class CacheItem<T> {
    public T data;
    public long timestamp;
    public int expireSeconds;
    public int exposureLimit;

    public static <T> CacheItem<T> obtain() {
        return new CacheItem<>();
    }

    public boolean isExpired() {
        // Expired strictly after timestamp plus the lifetime in milliseconds; the long multiply
        // avoids int overflow. Example: timestamp 1000 and expireSeconds 2 expire after 3000.
        return System.currentTimeMillis() > timestamp + expireSeconds * 1000L;
    }

    @Override
    public String toString() {
        return "CacheItem{timestamp=" + timestamp + ", expireSeconds=" + expireSeconds + '}';
    }
}
