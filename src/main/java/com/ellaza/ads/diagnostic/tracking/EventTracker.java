/*
 * Base for typed event handlers linked to an optional parent. An event is handled locally when the
 * tracker is enabled and the event matches its eventType, then passed up to the parent.
 */
package com.ellaza.ads.diagnostic.tracking;

import com.ellaza.ads.base.rt.event.EventRegistry;

public abstract class EventTracker {
    private boolean enabled = false;
    private Class<? extends EventTracker> eventType = null;
    private EventTracker parent;

    static {
        new RootTracker();
    }

    public EventTracker(EventTracker parent, Class<? extends EventTracker> et) {
        this.parent = parent;
        this.eventType = et;
    }

    public final EventTracker enable() {
        enabled = true;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final boolean dispatchEvent(EventRegistry ev) {
        boolean handled = false;

        if (isEnabled() && ev.matchesType(eventType)) {
            handled = handleEvent(ev);
        }

        // A parent tracker's result takes precedence over this tracker's own
        if (parent != null) {
            return parent.dispatchEvent(ev);
        }

        return handled;
    }

    protected abstract boolean handleEvent(EventRegistry ev);
}
