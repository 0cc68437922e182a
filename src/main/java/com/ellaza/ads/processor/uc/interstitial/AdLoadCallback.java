/*
 * Receives UC interstitial callbacks for one response. A loaded ad is rendered in a dialog on the
 * UI thread. Errors, shows, clicks and closes are dispatched as events on the response. The
 * processor and activity are kept for the render task.
 */
package com.ellaza.ads.processor.uc.interstitial;

import android.app.Activity;

import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.noah.api.AdError;
import com.noah.api.NativeAd;

/**
 * UC interstitial callbacks: a loaded ad is rendered into a dialog on the UI thread; the others
 * become events.
 */
final class AdLoadCallback implements NativeAd.AdListener {
    final UcInterstitialProcessor processor;
    final AdResponse adEntity;
    final Activity activity;

    AdLoadCallback(UcInterstitialProcessor processor, AdResponse adEntity, Activity activity) {
        this.processor = processor;
        this.adEntity = adEntity;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        // A null ad is reported as an error event with a fixed code and message, and nothing is
        // rendered.
        if (nativeAd == null) {
            EventRegistry.dispatch(Event.obtain("error", adEntity, new ADError(110000, "数据为空")));
            return;
        }
        // Rendering is posted to the UI thread because Android views and dialogs must be built
        // there.
        RuntimeScheduler.runOnUiThread(new DialogRenderTask(this, nativeAd));
    }

    @Override
    public void onAdError(AdError adError) {
        EventRegistry.dispatch(Event.obtain("error", adEntity, new ADError(adError.getErrorCode(), adError.getErrorMessage())));
    }

    @Override
    public void onAdShown(NativeAd nativeAd) {
        EventRegistry.dispatch(Event.obtain("exposure", adEntity));
    }

    @Override
    public void onAdClicked(NativeAd nativeAd) {
        EventRegistry.dispatch(Event.obtain("click", adEntity));
    }

    @Override
    public void onAdClosed(NativeAd nativeAd) {
        // A close through the SDK and a tap on CloseClickListener both dispatch a dismiss event.
        EventRegistry.dispatch(Event.obtain("dismiss", adEntity));
    }

    /**
     * All other SDK events are ignored.
     */
    @Override
    public void onAdEvent(NativeAd nativeAd, int eventId, Object extInfo) {
    }
}
