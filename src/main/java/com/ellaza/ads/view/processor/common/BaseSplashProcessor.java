/*
 * Splash processors share the event bus built by SdkRegistry and must implement loadAd. They can
 * also log how long the request has taken.
 */
package com.ellaza.ads.view.processor.common;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.log.AdLog;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.service.SdkRegistry;

/**
 * Base of the splash processors: they post the common events, and log how long the request took.
 */
public abstract class BaseSplashProcessor extends BaseAdProcessor {
    @Override
    protected EventBus buildEventKey() {
        return SdkRegistry.eventBuses.builder();
    }

    @Override
    protected abstract void loadAd(AdResponse adEntity, AdListeneable adListener, Sdk3rdConfig configBean) throws AdSdkException;

    public void logRequestEnd() {
        // Elapsed time is now minus the loader's request time; e.g. 1500 ms after the request it
        // logs "used 1500 ms". It throws if request has not yet set loader.
        AdLog.log("BaseSplashProcessor", "request end , used " + (System.currentTimeMillis() - loader.getRequestTime()) + " ms");
    }

    @Override
    public boolean release() {
        // Adds nothing to the base release, which returns true.
        return super.release();
    }
}
