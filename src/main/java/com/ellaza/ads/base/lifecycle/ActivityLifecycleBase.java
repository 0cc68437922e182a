/*
 * Holds a one-way recycled flag: release sets it, and nothing in this class clears it.
 */
package com.ellaza.ads.base.lifecycle;

/**
 * Base of the SDK's ad objects: once released, an ad is recycled and ignores its callbacks.
 */
public class ActivityLifecycleBase {
    /**
     * Declared volatile so a release on one thread is seen by callbacks running on another.
     */
    protected volatile boolean isRecycled = false;

    public boolean release() {
        isRecycled = true;
        return true;
    }

    public boolean isRecycled() {
        return isRecycled;
    }
}
