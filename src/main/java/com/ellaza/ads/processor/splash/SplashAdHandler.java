/*
 * Shows a GDT splash for one ad response and turns its callbacks into events on that response.
 * loadAd stores the response in the holder, makes this the current handler, watches for the
 * landing activity pausing and starts the splash. The callbacks read the holder, so after release
 * they post with a null response. dismiss posts at most once per handler, whether GDT or
 * onSplashActivityPaused triggers it. release clears the static reference only if it still points
 * here.
 */
package com.ellaza.ads.processor.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.view.policy.PolicyRootLayout;
import com.ellaza.ads.view.policy.overlay.AdViewCache;
import com.ellaza.ads.view.processor.common.BaseSplashProcessor;
import com.qq.e.comm.util.AdError;

/**
 * GDT splash processor: shows the splash through SplashAdFacade and posts its callbacks. When
 * the user leaves through the splash's landing page, the splash counts as dismissed.
 */
public final class SplashAdHandler extends BaseSplashProcessor {
    /**
     * Activity class name handed to the pause watcher.
     */
    private static final String LANDING_ACTIVITY = "com.qq.e.ads.PortraitADActivity";
    /**
     * Static, so onSplashActivityPaused, which gets no instance, can reach the handler of the
     * latest load. Volatile, so reads from other threads see the latest value.
     */
    private static volatile SplashAdHandler current;
    private final AdEntityHolder holder = new AdEntityHolder();
    /**
     * Guards dismiss, so the event posts once even if both GDT and the pause watcher report the
     * end.
     */
    private boolean dismissed;

    @Override
    protected void loadAd(AdResponse adEntity, AdListeneable adListener, Sdk3rdConfig configBean) throws AdSdkException {
        Activity activity = adEntity.getClientRequest().getActivity();
        ViewGroup container = adEntity.getClientRequest().getAdContainer();
        holder.response = adEntity;
        // Set before the splash starts, so a pause during loading already finds this handler.
        current = this;
        try {
            activity.getApplication().registerActivityLifecycleCallbacks(new ActivityPauseWatcher(LANDING_ACTIVITY));
            // The request's timeout is cast to int for the GDT call. A false return and any
            // runtime exception both end in an AdSdkException with the same code.
            boolean started = SplashAdFacade.fetchAndShowIn(activity, container, configBean.getAppId(), configBean.getSlotId(),
                    new Listener(container), (int) adEntity.getClientRequest().getTimeoutMs());
            if (!started) {
                throw new AdSdkException(24, "GDT splash not started");
            }
        } catch (RuntimeException e) {
            throw new AdSdkException(24, e);
        }
    }

    /** The splash's landing page went to the background: the splash is over. */
    static void onSplashActivityPaused() {
        SplashAdHandler handler = current;
        if (handler != null) {
            handler.dismiss();
        }
    }

    private void dismiss() {
        // Skipped after release, since the holder's response is null by then.
        if (!dismissed && holder.response != null) {
            dismissed = true;
            EventRegistry.post(Event.obtain("dismiss", holder.response));
        }
    }

    @Override
    public boolean release() {
        super.release();
        // Clears the static only when a later load has not already replaced it.
        if (current == this) {
            current = null;
        }
        holder.response = null;
        return true;
    }

    private final class Listener extends SplashAdFacade.SplashListenerProxy {
        private final ViewGroup container;

        Listener(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void onADPresent() {
            // Called before the response is bound and before the show event is posted.
            logRequestEnd();
            // Only a PolicyRootLayout container is bound to the response; other containers skip
            // this step.
            if (container instanceof PolicyRootLayout) {
                ((PolicyRootLayout) container).bind(holder.response);
            }
            EventRegistry.post(Event.obtain("show", holder.response));
        }

        @Override
        public void onADExposure() {
            EventRegistry.post(Event.obtain("exposure", holder.response));
        }

        @Override
        public void onADClicked() {
            // The click is put in AdViewCache for the overlay layer before the click event goes
            // out.
            AdViewCache.put(new AdPolicyAdapter(holder));
            EventRegistry.post(Event.obtain("click", holder.response));
        }

        @Override
        public void onADDismissed() {
            dismiss();
        }

        @Override
        public void onNoAD(AdError adError) {
            EventRegistry.post(Event.obtain("error", holder.response, new ADError(adError.getErrorCode(), adError.getErrorMsg())));
        }
    }
}
