/*
 * A list kept in insertion order behind one lock: every method is synchronized on the instance, so
 * add and its trimming happen as one step for other threads.
 */
package com.ellaza.ads.base.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * A bounded list of cached ads, oldest first; adding beyond the capacity drops the oldest.
 */
public final class AdCache<T> {
    private final int capacity;
    private final List<T> items = new ArrayList<>();

    private AdCache(int capacity) {
        this.capacity = capacity;
    }

    public static <T> AdCache<T> create(int capacity) {
        return new AdCache<>(capacity);
    }

    public synchronized void add(T item) {
        items.add(item);
        // E.g. with capacity 3 a fourth add drops index 0; with capacity 0 every item is dropped
        // at once.
        while (items.size() > capacity) {
            items.remove(0);
        }
    }

    /**
     * An index outside 0..size-1 throws from the list.
     */
    public synchronized T get(int index) {
        return items.get(index);
    }

    public synchronized boolean remove(T item) {
        // Removes only the first equal item and reports whether one was found.
        return items.remove(item);
    }

    public synchronized boolean removeAll(List<T> list) {
        return items.removeAll(list);
    }

    /** An item can be removed while it is still in the cache. */
    public synchronized boolean shouldRemove(T item) {
        return items.contains(item);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }
}
