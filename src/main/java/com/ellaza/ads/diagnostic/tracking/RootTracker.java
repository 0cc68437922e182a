/*
 * Root of the tracker tree. It passes null as the first constructor argument and handles no event,
 * returning false for each one.
 */
package com.ellaza.ads.diagnostic.tracking;

import com.ellaza.ads.base.rt.event.EventRegistry;

/**
 * Top of the tracker tree; handles nothing itself.
 */
public final class RootTracker extends EventTracker {
    public RootTracker() {
        super(null, RootTracker.class);
    }

    @Override
    protected boolean handleEvent(EventRegistry ev) {
        return false;
    }
}
