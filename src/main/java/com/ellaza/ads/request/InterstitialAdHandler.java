/*
 * Forwards interstitial ad requests to the processor and relays the processor's events to the
 * caller's interstitial listener. onRequest stores the listener that handleEvent calls, so it has
 * to run before any events are handled. getEventType lists the event names this handler subscribes
 * to, and load creates a new handler for each request.
 */
package com.ellaza.ads.request;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.client.interstitial.InterstitialADListener;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.processor.AdProcessor;

public class InterstitialAdHandler extends AdRequest {

    private InterstitialADListener listener5;

    static {
        InterstitialAdHandler.class.getSimpleName();
    }

    private InterstitialAdHandler(ADLoader loader) {
        super(loader);
    }

    @Override
    protected final boolean handleEvent(final String eventType, final AdResponse adResponse,
                                        final Object eventData) {

        if ("error".equals(eventType)) {
            final ADError adError = (ADError) eventData;
            listener5.onADError(adError);
        } else if ("click".equals(eventType)) {
            listener5.onAdClicked();
        } else if ("dismiss".equals(eventType)) {
            listener5.onAdDismissed();
        } else if ("exposure".equals(eventType)) {
            listener5.onAdExposure();
        } else if ("show".equals(eventType)) {
            listener5.onAdShow();
        } else if ("video_completed".equals(eventType)) {
            listener5.onAdVideoComplete();
        } else if ("video_play".equals(eventType)) {
            listener5.onAdVideoPlay();
        }
        return false;
    }

    @Override
    protected final EventBus getEventType() {
        // Built fresh on each call from the eight event names that handleEvent switches on, plus
        // "request".
        return EventBus.create()
                .add("request").add("click").add("error").add("show")
                .add("exposure").add("dismiss")
                .add("video_play").add("video_completed");
    }

    public static boolean load(final ADLoader loader, final AdListeneable listeneable) {
        return new InterstitialAdHandler(loader).request(listeneable);
    }

    @Override
    public final void onRequest(final AdProcessor processor, final AdResponse adResponse,
                                final AdListeneable adListener) throws AdSdkException {
        // EMPTY is passed as the fallback, so handleEvent calls listener5 without null checks.
        listener5 = (InterstitialADListener) resolveListener(adListener, InterstitialADListener.EMPTY);

        processor.request(adResponse, adListener);
    }

    @Override
    public final void onError(final ADError adError, final AdListeneable adListener) {
        // With no listener, the error is dropped.
        if (adListener == null) {
            return;
        }

        InterstitialADListener listener1 = (InterstitialADListener) adListener;
        listener1.onADError(adError);
    }

    @Override
    protected final boolean runsAsync() {
        return false;
    }
}
