/*
 * Configuration source with nothing in it. It returns an empty config array, zero coordinates and
 * an empty version, and reports both enabled and ready as false. It throws nothing despite the
 * declared exception.
 */
package com.ellaza.ads.sdk.config;

import com.ellaza.ads.base.exception.AdSdkException;

import org.json.JSONArray;

public final class EmptySdkConfigSource implements SdkConfigSource {
    @Override
    public final JSONArray getConfigArray() throws AdSdkException {
        return new JSONArray();
    }

    @Override
    public final double[] getCoordinates() throws AdSdkException {
        // A new two-element array is built on each call, so a caller that changes it does not
        // affect later results.
        return new double[]{0,0};
    }

    @Override
    public final boolean isEnabled() throws AdSdkException {
        return false;
    }

    @Override
    public final String getVersion() throws AdSdkException {
        return "";
    }

    @Override
    public final boolean isReady() throws AdSdkException {
        return false;
    }
}
