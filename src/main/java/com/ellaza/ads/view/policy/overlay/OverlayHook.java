/*
 * Tags the response with an "overlay" value of true through append, and only when its policy is
 * on; a null response throws.
 */
package com.ellaza.ads.view.policy.overlay;

import com.ellaza.ads.s.ad.entity.AdResponse;

/**
 * Marks a response whose overlay is installed, when its policy is on.
 */
public final class OverlayHook {
    private OverlayHook() {
    }

    public static void installHook(AdResponse response) {
        if (response.getPolicy().isEnabled()) {
            response.append("overlay", true);
        }
    }
}
