/*
 * Receives the native ad SDK's callbacks for one banner request and turns them into events
 * dispatched for its AdResponse: an SDK error becomes "error", a shown ad becomes "exposure" and a
 * click becomes "click". On a successful load it posts a BannerRenderTask to the UI thread. That
 * task builds the view and stores it in the processor's container field. onAdShown later reads
 * that field to attach an overlay, so the render has to run first for the overlay to have a view.
 */
package com.ellaza.ads.view.processor.uc.banner;

import android.app.Activity;
import android.content.Context;

import com.ellaza.ads.base.helper.ColorHelper;
import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.PolicyRootLayout;
import com.noah.api.AdError;
import com.noah.api.NativeAd;

final class BannerAdListener implements NativeAd.AdListener {

    /**
     * These package-private fields are read directly by BannerRenderTask to get the processor's
     * size settings, the Activity used for inflating and the container the ad view is added to.
     */
    final UcBannerProcessor processor;
    final AdResponse entity;
    final Activity activity;
    final PolicyRootLayout adContainer;

    BannerAdListener(UcBannerProcessor processor, AdResponse adResponse, Activity activity, PolicyRootLayout adContainer) {
        this.processor = processor;
        this.entity = adResponse;
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onAdError(AdError adError) {
        StringBuilder sb = new StringBuilder();
        sb.append("onAdError, ");
        sb.append("code = ");
        sb.append(adError.getErrorCode());
        sb.append(" , ");
        sb.append("message = ");
        sb.append(adError.getErrorMessage());
        // Copies the SDK's own code and message into the client ADError, so listeners of the
        // "error" event see the SDK values unchanged.
        ADError error = new ADError(adError.getErrorCode(), adError.getErrorMessage());
        EventRegistry.dispatch(Event.obtain("error", entity, error));
    }

    @Override
    public final void onAdClosed(NativeAd nativeAd) {
    }

    @Override
    public final void onAdLoaded(NativeAd nativeAd) {
        StringBuilder sb = new StringBuilder();
        sb.append("onAdLoaded, ");
        sb.append("ad = ");
        sb.append(nativeAd);
        sb.append(" , ");
        sb.append("tid = ");
        sb.append(Thread.currentThread().getId());
        // A null ad is reported as an error event with a fixed code instead of being rendered,
        // because the render task reads the ad's assets without a check.
        if (nativeAd == null) {
            EventRegistry.dispatch(Event.obtain("error", entity, new ADError(110000, "数据为空")));
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("ad title = ");
        sb2.append(nativeAd.getAdAssets().getTitle());
        // View creation and addView must happen on the UI thread, so the work is posted there; the
        // render task also dispatches the "show" event.
        RuntimeScheduler.runOnUiThread(new BannerRenderTask(this, nativeAd));
    }

    @Override
    public final void onAdShown(NativeAd nativeAd) {
        EventRegistry.dispatch(Event.obtain("exposure", entity));
        Context context = adContainer.getContext();
        // Four values are converted from dp to pixels for this container's density: two of 0 and
        // two of 30, passed in this order to attachOverlay.
        int dipToPx = ColorHelper.dipToPx(context, 0.0d);
        int dipToPx2 = ColorHelper.dipToPx(context, 0.0d);
        int dipToPx3 = ColorHelper.dipToPx(context, 30.0d);
        int dipToPx4 = ColorHelper.dipToPx(context, 30.0d);
        // container is set only after BannerRenderTask has run, so an exposure reported before
        // rendering attaches no overlay.
        if (processor.container != null) {
            adContainer.attachOverlay(processor.container, entity, dipToPx2, dipToPx, dipToPx3, dipToPx4);
        }
    }

    @Override
    public final void onAdClicked(NativeAd nativeAd) {
        EventRegistry.dispatch(Event.obtain("click", entity));
    }

    @Override
    public final void onAdEvent(NativeAd nativeAd, int i, Object obj) {
        StringBuilder sb = new StringBuilder();
        sb.append("onAdEvent enter , eventId = ");
        sb.append(i);
        sb.append(" ,extInfo = ");
        sb.append(obj);
    }
}
