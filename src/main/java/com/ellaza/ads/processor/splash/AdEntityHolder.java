/*
 * Mutable box for the current splash response, shared with the splash callbacks and cleared on
 * release.
 */
package com.ellaza.ads.processor.splash;

import com.ellaza.ads.s.ad.entity.AdResponse;

/**
 * The response of the splash being shown.
 */
final class AdEntityHolder {
    AdResponse response;
}
