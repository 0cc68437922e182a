/*
 * A synchronized bag of extra values keyed by string, which subclasses carry and readers fetch
 * back as text; append returns this so calls can be chained.
 */
package com.ellaza.ads.base.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra key/value data carried by an object (e.g. the expose id a report takes).
 */
public class JsonAppenderBase {
    private final Map<String, Object> extras = new HashMap<>();

    public final synchronized JsonAppenderBase append(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public final synchronized boolean has(String key) {
        return extras.containsKey(key);
    }

    public final synchronized String getString(String key, String defaultValue) {
        Object value = extras.get(key);
        // Non-string values become text through String.valueOf. A key mapped to null counts as
        // absent here and yields defaultValue, even though has still reports true for it.
        return value == null ? defaultValue : String.valueOf(value);
    }

    public final synchronized void remove(String key) {
        extras.remove(key);
    }

    /** Drops every extra. */
    public synchronized boolean release() {
        extras.clear();
        return true;
    }
}
