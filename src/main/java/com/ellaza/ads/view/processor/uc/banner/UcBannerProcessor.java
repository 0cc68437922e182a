/*
 * Banner processor for the NativeAd SDK. handleAd posts a BannerLoadTask to the UI thread to
 * request the ad, and the BannerRenderTask started after loading writes the built view into
 * container.
 */
package com.ellaza.ads.view.processor.uc.banner;

import android.view.ViewGroup;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;

public final class UcBannerProcessor extends BaseAdProcessor {

    /**
     * Null until a banner has been rendered; BannerAdListener.onAdShown checks it before attaching
     * the overlay.
     */
    ViewGroup container;

    @Override
    public final boolean release() {
        super.release();
        return true;
    }

    @Override
    protected final EventBus buildEventKey() {
        return SdkRegistry.SdkHolder.get().forSdk(SdkRegistry.BANNER);
    }

    @Override
    protected final void handleAd(AdResponse entity, AdListeneable listeneable, Sdk3rdConfig configBean) throws AdSdkException {
        RuntimeScheduler.runOnUiThread(new BannerLoadTask(this, entity));
    }
}
