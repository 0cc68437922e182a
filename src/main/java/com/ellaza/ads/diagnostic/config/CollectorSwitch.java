/*
 * One boolean switches every diagnostic collector on or off together; each getter returns that
 * same flag.
 */
package com.ellaza.ads.diagnostic.config;

/**
 * Which diagnostic collectors write.
 */
public final class CollectorSwitch {
    /**
     * Shared instance with every collector switched on.
     */
    public static final CollectorSwitch ALL = new CollectorSwitch(true);
    private final boolean enabled;

    public CollectorSwitch(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isTrackingEnabled() {
        return enabled;
    }

    public boolean isMethodArgsEnabled() {
        return enabled;
    }

    public boolean isThreadInfoEnabled() {
        return enabled;
    }

    public boolean isProcessInfoEnabled() {
        return enabled;
    }

    public boolean isMemoryInfoEnabled() {
        return enabled;
    }
}
