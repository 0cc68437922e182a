/*
 * An ordered, duplicate-free set of event type names, built by chaining add; contains tells
 * whether a given type is in it.
 */
package com.ellaza.ads.base.rt.event;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set of event types: those a request handler takes in, or a processor posts.
 */
public final class EventBus {
    /**
     * LinkedHashSet keeps insertion order for toString and ignores a repeated add.
     */
    private final Set<String> types = new LinkedHashSet<>();

    public static EventBus create() {
        return new EventBus();
    }

    public EventBus add(String type) {
        types.add(type);
        return this;
    }

    public boolean contains(String type) {
        return types.contains(type);
    }

    @Override
    public String toString() {
        return types.toString();
    }
}
