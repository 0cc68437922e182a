/*
 * Service facade that forwards each SdkConfigSource query unchanged to a delegate. The delegate is
 * taken at construction from the interface's DEFAULT factory, which yields an
 * EmptySdkConfigSource. The delegate is assigned only in the constructor, so every result matches
 * that empty source. init just passes the context to BaseAdHandler.
 */
package com.ellaza.ads.sdk.config;

import android.content.Context;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.service.BaseAdHandler;

import org.json.JSONArray;

public final class SdkConfigProxy extends BaseAdHandler implements SdkConfigService {
    private SdkConfigSource delegate;

    public SdkConfigProxy() {
        // Hands the service interface to BaseAdHandler before the delegate is created.
        super(SdkConfigService.class);
        delegate = DEFAULT.create();
    }

    @Override
    public final void init(Context context) {
        super.init(context);
    }

    @Override
    public final JSONArray getConfigArray() throws AdSdkException {
        return delegate.getConfigArray();
    }

    @Override
    public final boolean isEnabled() throws AdSdkException {
        return delegate.isEnabled();
    }

    @Override
    public final String getVersion() throws AdSdkException {
        return delegate.getVersion();
    }

    @Override
    public final double[] getCoordinates() throws AdSdkException {
        return delegate.getCoordinates();
    }

    @Override
    public final boolean isReady() throws AdSdkException {
        return delegate.isReady();
    }
}
