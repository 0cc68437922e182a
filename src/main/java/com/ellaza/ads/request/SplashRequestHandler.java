/*
 * Handles a splash-ad request: load builds one and starts it, onRequest hands the processor the
 * response and listener, and each accepted event is mapped by type to one SplashADListener call.
 * It accepts only the common event set from SdkRegistry, so loaded and render events never reach
 * it.
 */
package com.ellaza.ads.request;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.client.splash.SplashADListener;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.view.processor.AdProcessor;

/**
 * Forwards splash ad events to the client's SplashADListener.
 */
public final class SplashRequestHandler extends AdRequest {
    /**
     * Set in onRequest, with EMPTY in place of null, so handleEvent can call it without null
     * checks.
     */
    private SplashADListener listener;

    private SplashRequestHandler(ADLoader loader) {
        super(loader);
    }

    public static boolean load(ADLoader loader, AdListeneable listeneable) {
        return new SplashRequestHandler(loader).request(listeneable);
    }

    @Override
    protected EventBus getEventType() {
        return SdkRegistry.eventBuses.builder();
    }

    @Override
    public void onRequest(AdProcessor processor, AdResponse adResponse, AdListeneable adListener) throws AdSdkException {
        listener = (SplashADListener) resolveListener(adListener, SplashADListener.EMPTY);
        processor.request(adResponse, adListener);
    }

    @Override
    protected boolean handleEvent(String eventType, AdResponse adResponse, Object eventData) {
        if ("error".equals(eventType)) {
            // The data of an error event is cast to ADError, so a processor must post an ADError
            // with that type.
            listener.onADError((ADError) eventData);
        } else if ("show".equals(eventType)) {
            listener.onADShow();
        } else if ("exposure".equals(eventType)) {
            listener.onADExposure();
        } else if ("click".equals(eventType)) {
            listener.onADClicked();
        } else if ("dismiss".equals(eventType)) {
            listener.onADDismissed();
        }
        return true;
    }

    @Override
    public void onError(ADError adError, AdListeneable adListener) {
        // A null listener gets nothing since there is no one to call; any other listener must be a
        // SplashADListener for the cast.
        if (adListener == null) {
            return;
        }
        ((SplashADListener) adListener).onADError(adError);
    }

    @Override
    protected boolean runsAsync() {
        return false;
    }
}
