/*
 * Chooses an extra view that takes clicks for a native ad.
 */
package com.ellaza.ads.helper;

import android.view.View;

import com.ellaza.ads.s.ad.entity.AdResponse;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * With the response's policy on, the whole container also takes clicks.
 */
public final class ClickViewHelper {
    private ClickViewHelper() {
    }

    public static View getExtraClickView(NativeAdContainer container, AdResponse response) {
        // Returns the container only when a response exists and its policy is enabled. Otherwise
        // it returns null, meaning no extra click view.
        return response != null && response.getPolicy().isEnabled() ? container : null;
    }
}
