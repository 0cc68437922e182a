/*
 * Immutable record of one thing that happened to an ad response. It carries a type string, the
 * response and optional data, and is delivered to subscribers through EventRegistry.
 */
package com.ellaza.ads.base.rt.event;

import com.ellaza.ads.s.ad.entity.AdResponse;

/**
 * Something that happened to one ad response ("loaded", "show", "click", "error", ...), with
 * its data.
 */
public final class Event {
    public final String type;
    public final AdResponse response;
    public final Object data;

    private Event(String type, AdResponse response, Object data) {
        this.type = type;
        this.response = response;
        this.data = data;
    }

    /**
     * Every obtain call creates a new instance; nothing is pooled.
     */
    public static Event obtain(String type, AdResponse response) {
        return new Event(type, response, null);
    }

    public static Event obtain(String type, AdResponse response, Object data) {
        return new Event(type, response, data);
    }

    /** Adds a value to the response, where the reports read it. */
    public Event append(String key, Object value) {
        // With no response the value is dropped. The event is returned either way, so calls can be
        // chained.
        if (response != null) {
            response.append(key, value);
        }
        return this;
    }

    @Override
    public String toString() {
        return "Event{" + type + '}';
    }
}
