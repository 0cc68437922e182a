/*
 * Static, lock-guarded slots for the last clicked ad and its policy; each bind or put overwrites
 * the previous value.
 */
package com.ellaza.ads.view.policy.overlay;

import com.ellaza.ads.view.policy.AdPolicy;
import com.ellaza.ads.view.policy.AdStrategy;

/**
 * The ad clicked last, kept while its landing page is open.
 */
public final class AdViewCache {
    private static AdStrategy clickedAd;
    private static AdPolicy clickedPolicy;

    private AdViewCache() {
    }

    public static synchronized void bindAdView(AdStrategy ad) {
        clickedAd = ad;
    }

    public static synchronized void put(AdPolicy policy) {
        clickedPolicy = policy;
    }

    public static synchronized void remove(AdStrategy ad) {
        // Clears only when the same instance is passed, so removing an older ad leaves a newer
        // click in place; the policy slot is left as it is.
        if (clickedAd == ad) {
            clickedAd = null;
        }
    }
}
