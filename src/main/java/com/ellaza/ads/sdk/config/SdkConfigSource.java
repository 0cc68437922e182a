/*
 * Contract for reading SDK configuration: a JSON array of configs, an enabled flag, a version,
 * coordinates and a readiness flag. Each of these methods may throw AdSdkException.
 */
package com.ellaza.ads.sdk.config;

import com.ellaza.ads.base.exception.AdSdkException;

import org.json.JSONArray;

public interface SdkConfigSource {
    /**
     * Shared factory constant; SdkConfigProxy calls it to obtain its delegate.
     */
    static final SdkConfigFactory DEFAULT = new DefaultSdkConfigFactory();
    static interface SdkConfigFactory {
        SdkConfigSource create();
    }

    JSONArray getConfigArray() throws AdSdkException;

    boolean isEnabled() throws AdSdkException;

    String getVersion() throws AdSdkException;

    double[] getCoordinates() throws AdSdkException;

    boolean isReady() throws AdSdkException;
}
