/*
 * Runs one ad request in three hops: request checks readiness on the caller's thread,
 * loadResponseData runs on a RuntimeScheduler worker, and start runs on the posted thread, where
 * it picks a processor, registers for events and calls the subclass's onRequest. The adResponse
 * field ties the two halves together, because onEvent drops every event whose response is not this
 * exact object. Subclasses supply the accepted event set, the listener calls and the error path.
 * release may come at any point and stops both start and onEvent.
 */
package com.ellaza.ads.request;

import android.os.Looper;
import android.util.Log;

import com.ellaza.ads.base.cache.FileCache;
import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.http.request.HttpExecutor;
import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.config.AdConfig;
import com.ellaza.ads.logging.AdReporter;
import com.ellaza.ads.processor.nativead.GdtNativeAdLoader;
import com.ellaza.ads.processor.splash.SplashAdHandler;
import com.ellaza.ads.processor.uc.interstitial.UcInterstitialProcessor;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.ResponseData;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.sdk.config.SdkConfigService;
import com.ellaza.ads.view.processor.interstitial.InterstitialProcessor;
import com.ellaza.ads.view.processor.splash.SplashProcessor;
import com.ellaza.ads.view.policy.PolicyConfig;
import com.ellaza.ads.view.policy.SdkPolicy;
import com.ellaza.ads.view.processor.AdProcessor;
import com.ellaza.ads.view.processor.AdSdkSource;
import com.ellaza.ads.view.processor.uc.feedlist.UcFeedListProcessor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * One client request: on a worker thread it gets the code id's config (the SDK's local config
 * when that is on, else the ad server's /ads/config), then on the main thread hands the response
 * to the processor of the configured ad SDK. The processor's events for this response come back
 * to handleEvent, and each is reported to the ad server. Without a usable config, onError runs.
 */
public abstract class AdRequest implements EventRegistry.Subscriber, ADLoader.Releasable {
    /**
     * Code passed to onError when request runs before AdClientContext reports it is ready.
     */
    public static final int ERROR_NOT_INIT = 10000;
    /**
     * Code of the AdSdkException that createProcessor throws when no processor pairs the ad type
     * with the configured SDK.
     */
    public static final int ERROR_NO_PROCESSOR = 10002;
    private static final String TAG = "AdRequest";

    protected final ADLoader loader;
    /**
     * Set only by start and compared by identity in onEvent, so every event is dropped until the
     * config arrives; volatile because it is written on the posted thread but read on whichever
     * thread delivers events.
     */
    private volatile AdResponse adResponse;
    private AdProcessor processor;
    /**
     * Taken from getEventType once in start, before registering, so onEvent never sees it unset.
     */
    private EventBus eventTypes;
    /**
     * Volatile so a release on one thread stops start and onEvent running on another.
     */
    private volatile boolean released;

    protected AdRequest(ADLoader loader) {
        this.loader = loader;
    }

    /** The events this handler takes in. */
    protected abstract EventBus getEventType();

    /**
     * Runs after the event has been reported, on the main thread unless runsAsync says otherwise;
     * onEvent ignores the returned value.
     */
    protected abstract boolean handleEvent(String eventType, AdResponse adResponse, Object eventData);

    /**
     * Called once from start with the chosen processor; throwing AdSdkException here reports the
     * error and runs onError instead.
     */
    public abstract void onRequest(AdProcessor processor, AdResponse adResponse, AdListeneable adListener) throws AdSdkException;

    /**
     * Also called directly from request when the SDK is not ready, with the listener as given,
     * which may be null.
     */
    public abstract void onError(ADError adError, AdListeneable adListener);

    /** False: events reach handleEvent on the main thread only. */
    protected boolean runsAsync() {
        return false;
    }

    /**
     * Lets subclasses hold a non-null listener: a null one is replaced by the given empty
     * listener.
     */
    protected static AdListeneable resolveListener(AdListeneable listener, AdListeneable empty) {
        return listener == null ? empty : listener;
    }

    public final boolean request(final AdListeneable listener) {
        // Attached before the readiness check, so the loader holds the request even when it fails
        // at once.
        loader.attachRequest(this);
        if (!AdClientContext.isRealy()) {
            onError(new ADError(ERROR_NOT_INIT, "must call ADLoader.init(...) first"), listener);
            return false;
        }
        // Loading the config may do network I/O, so it runs on a worker; the result is then posted
        // so start and the processor run on the post thread.
        RuntimeScheduler.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseData data = loadResponseData();
                RuntimeScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        start(AdResponse.createWithData(loader, data), listener);
                    }
                });
            }
        });
        // True only means loading has begun; the outcome reaches the client through the listener.
        return true;
    }

    /**
     * Local config wins when it is enabled and ready, and an AdSdkException there falls back to
     * the server. A network or parse failure yields NO_RESPONSE, whose empty config list makes
     * getValidConfigBeans throw in start, so the client still gets onError.
     */
    private ResponseData loadResponseData() {
        String codeId = loader.getCodeId();
        try {
            SdkConfigService local = FileCache.getAdService();
            if (local.isEnabled() && local.isReady()) {
                return ResponseData.fromConfigArray(local.getConfigArray(), codeId);
            }
        } catch (AdSdkException e) {
            e.printStackTrace();
        }
        try {
            // The code id is URL-encoded so ids with reserved characters survive in the query
            // string.
            String url = FileCache.createNetworkConfig().host + "/ads/config?code_id=" + URLEncoder.encode(codeId, "UTF-8");
            JSONObject json = new JSONObject(new String(HttpExecutor.fetch(url, null), StandardCharsets.UTF_8));
            // The init block is stored globally as a side effect, even when no config matches this
            // code id.
            AdConfig.getInstance().setServerInitConfig(json.optJSONObject("init"));
            return ResponseData.parse(json, codeId, false);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "no ad config for " + codeId + " : " + e);
            return ResponseData.NO_RESPONSE;
        }
    }

    private void start(AdResponse response, AdListeneable listener) {
        // A release during the round-trip ends the request silently: no processor is made and no
        // listener is called.
        if (released) {
            return;
        }
        adResponse = response;
        try {
            Sdk3rdConfig config = response.getResponseData().getValidConfigBeans();
            // When the policy flag is on, the response gets an enabled policy with the empty
            // config; when it is off, the response's policy is left as it was.
            if (config.isPolicyEnabled()) {
                response.setPolicy(new SdkPolicy(true, PolicyConfig.EMPTY));
            }
            processor = createProcessor(loader.getAdType(), AdSdkSource.to(config.getSource()));
            eventTypes = getEventType();
            // Registered only after processor and eventTypes are set, since onEvent needs both; if
            // onRequest throws below, the registration stays until release.
            EventRegistry.register(this);
            // The request report is sent before onRequest is called.
            AdReporter.report("request", response).send();
            onRequest(processor, response, listener);
        } catch (AdSdkException e) {
            ADError error = new ADError(e.getCode(), e.getMessage());
            AdReporter.report(error, "error", response).send();
            onError(error, listener);
        }
    }

    /**
     * Example: FEED_LIST with UC gives UcFeedListProcessor, while FEED_LIST with BAIDU falls
     * through to the throw; any type other than the three listed always throws.
     */
    private static AdProcessor createProcessor(ADLoader.AdType type, AdSdkSource source) throws AdSdkException {
        switch (type) {
            case SPLASH:
                if (source == AdSdkSource.BAIDU) {
                    return new SplashProcessor();
                } else if (source == AdSdkSource.GDT) {
                    return new SplashAdHandler();
                }
                break;
            case FEED_LIST:
                if (source == AdSdkSource.GDT) {
                    return new GdtNativeAdLoader();
                } else if (source == AdSdkSource.UC) {
                    return new UcFeedListProcessor();
                }
                break;
            case INTERSTITIAL:
                if (source == AdSdkSource.CSJ) {
                    return new InterstitialProcessor();
                } else if (source == AdSdkSource.UC) {
                    return new UcInterstitialProcessor();
                }
                break;
            default:
                break;
        }
        throw new AdSdkException(ERROR_NO_PROCESSOR, source.getStringValue() + " serves no " + type.getStringValue() + " ads");
    }

    @Override
    public final void onEvent(final Event event) {
        // An event passes only if the request is live, the event carries this exact response
        // object (identity, not equals) and its type is in the accepted set.
        if (released || event.response == null || event.response != adResponse || !eventTypes.contains(event.type)) {
            return;
        }
        // Events from other threads are reposted to the main thread and checked again there, so a
        // release in between still drops them.
        if (!runsAsync() && Looper.myLooper() != Looper.getMainLooper()) {
            RuntimeScheduler.post(new Runnable() {
                @Override
                public void run() {
                    onEvent(event);
                }
            });
            return;
        }
        // A loaded or show event marks the SDK request as a success on the loader.
        if ("loaded".equals(event.type) || "show".equals(event.type)) {
            loader.setSdkRequestSuccess();
        }
        // Events whose data is an ADError use the error form of the report; all others are
        // reported by type alone.
        if (event.data instanceof ADError) {
            AdReporter.report((ADError) event.data, event.type, event.response).send();
        } else {
            AdReporter.report(event.type, event.response).send();
        }
        handleEvent(event.type, event.response, event.data);
    }

    /** Stops taking events and releases the processor's ads. */
    @Override
    public final void release() {
        // The flag is set first so that events already queued are dropped when they run; the
        // processor is null if start never got that far.
        released = true;
        EventRegistry.unregister(this);
        if (processor != null) {
            processor.release();
        }
    }
}
