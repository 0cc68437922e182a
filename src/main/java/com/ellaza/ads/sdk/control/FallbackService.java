/*
 * Does nothing on init, start or stop, and returns null for both the primary and the secondary ad,
 * so callers must handle a null ControlUnit.
 */
package com.ellaza.ads.sdk.control;

import android.content.Context;

/**
 * The controller used when none is configured: it controls no placement.
 */
public class FallbackService implements SdkController {
    @Override
    public void init(Context context) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public ControlUnit getPrimaryAd() {
        return null;
    }

    @Override
    public ControlUnit getSecondaryAd() {
        return null;
    }
}
