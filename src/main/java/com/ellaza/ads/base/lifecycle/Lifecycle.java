/*
 * Immutable value that pairs an activity lifecycle event with whether a hook runs before or after
 * it.
 */
package com.ellaza.ads.base.lifecycle;

/**
 * One activity lifecycle step: the event, and whether the hook runs before or after it.
 */
public final class Lifecycle {
    public enum Event {
        ON_CREATE, ON_RESUME, ON_STOP, ON_DESTROY
    }

    public enum Intercept {
        BEFORE, AFTER
    }

    private final Event event;
    private final Intercept intercept;

    public Lifecycle(Event event, Intercept intercept) {
        this.event = event;
        this.intercept = intercept;
    }

    public Event getEvent() {
        return event;
    }

    public Intercept getIntercept() {
        return intercept;
    }

    @Override
    public String toString() {
        // Joins the two enum names, so ON_RESUME with BEFORE prints ON_RESUME_BEFORE.
        return event + "_" + intercept;
    }
}
