/*
 * Sets a static flag under the class lock; repeated calls leave it true.
 */
package com.ellaza.ads.view.policy.sdk;

/**
 * Runs once before a third-party SDK is first used.
 */
public final class SdkInitPolicy {
    private static boolean initialized;

    private SdkInitPolicy() {
    }

    public static synchronized void init() {
        initialized = true;
    }
}
