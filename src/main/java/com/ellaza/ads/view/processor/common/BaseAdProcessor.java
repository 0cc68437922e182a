/*
 * Template for processors: the final request method stores the response, its client request and
 * its valid SDK config in public fields, then calls handleAd, which defaults to loadAd. Subclasses
 * supply the event bus and the actual loading. An AdSdkException from the config lookup or the
 * load becomes an "error" event carrying its code and message, and request then returns false.
 */
package com.ellaza.ads.view.processor.common;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.log.AdLog;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.view.processor.AdProcessor;

/**
 * Base of the processors: request() keeps the response, its request and its config, then calls
 * handleAd (by default loadAd). A failure to start becomes an "error" event.
 */
public abstract class BaseAdProcessor implements AdProcessor {
    /**
     * Each pair of fields holds the same object under two names, and request sets both together,
     * so either name can be read.
     */
    public AdResponse adResponse;
    public AdResponse adEntity;
    public ADLoader loader;
    public ADLoader adRequest;
    public Sdk3rdConfig configBean;
    public Sdk3rdConfig sdk3rdConfig;

    /** The events this processor posts. */
    protected abstract EventBus buildEventKey();

    @Override
    public final boolean request(AdResponse response, AdListeneable listener) {
        adResponse = response;
        adEntity = response;
        // Set before the try, so a failing config lookup still leaves the response and loader
        // stored; only AdSdkException is caught, and other exceptions reach the caller.
        loader = response.getClientRequest();
        adRequest = loader;
        try {
            configBean = response.getResponseData().getValidConfigBeans();
            sdk3rdConfig = configBean;
            AdLog.log("BaseAdProcessor", "request " + loader + " , posts " + buildEventKey());
            handleAd(response, listener, configBean);
            return true;
        } catch (AdSdkException e) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            EventRegistry.post(Event.obtain("error", response, new ADError(e.getCode(), String.valueOf(e.getMessage()))));
            return false;
        }
    }

    protected void handleAd(AdResponse adEntity, AdListeneable adListener, Sdk3rdConfig configBean) throws AdSdkException {
        // Overriding handleAd lets a subclass run its own steps before loadAd or in its place.
        loadAd(adEntity, adListener, configBean);
    }

    protected void loadAd(AdResponse adEntity, AdListeneable adListener, Sdk3rdConfig configBean) throws AdSdkException {
    }

    @Override
    public boolean release() {
        return true;
    }

    /** Logs a third-party SDK's message (its package name when it finishes). */
    public static void reportMessage(String message) {
        AdLog.log("BaseAdProcessor", "message = " + message);
    }
}
