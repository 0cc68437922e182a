/*
 * Loads express native ads for one request. handleAd converts the loader's ADSize into the SDK's
 * ADSize and creates a NativeExpressAD with the configured app and slot ids and a
 * GdtExpressLoadListener bound to this processor. It then asks for as many ads as the client
 * requested. The static expressViewMap links SDK views to ADView wrappers, and findAdStrategy
 * reuses a mapped wrapper before building a new GdtExpressAdView.
 */
package com.ellaza.ads.processor.nativead;

import android.content.Context;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.client.feedlist.ADSize;
import com.ellaza.ads.client.feedlist.ADView;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.view.policy.AdStrategy;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;

public final class GdtExpressAdLoader extends BaseAdProcessor {
    private NativeExpressAD expressAd;
    /**
     * Static, so one map is shared by every instance of this loader; a view with no entry makes
     * findAdStrategy build a fresh GdtExpressAdView.
     */
    final static HashMap<NativeExpressADView, ADView> expressViewMap = new HashMap<>();

    @Override
    protected final EventBus buildEventKey() {
        // Uses the same registry bus lookup as GdtNativeAdLoader, on the registry's shared event
        // channel.
        return SdkRegistry.SdkHolder.getInstance().getEventBus(SdkRegistry.eventChannel);
    }

    @Override
    protected final void handleAd(AdResponse adEntity, AdListeneable adListener, Sdk3rdConfig configBeans) throws AdSdkException {
        try {
            final Context context = adEntity.getClientRequest().getContext();
            ADSize adSize = this.loader.getAdSize();
            com.qq.e.ads.nativ.ADSize gdtAdSize = new com.qq.e.ads.nativ.ADSize(adSize.getAdWidth(), adSize.getAdHeight());
            this.expressAd = new NativeExpressAD(context, gdtAdSize, configBeans.getAppId(), configBeans.getSlotId(), new GdtExpressLoadListener(this));
            // Video options are set on the loader before loadAD runs, with autoplay policy 0 and
            // muted playback.
            this.expressAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true).build());
            // The request count is read from the processor's adResponse field, not from the
            // adEntity argument.
            this.expressAd.loadAD(this.adResponse.getClientRequest().getAdRequestCount());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure inside the try, including a null context or config, is printed and
            // rethrown as AdSdkException with code 8.
            throw new AdSdkException(8, e);
        }
    }

    @Override
    public final boolean release() {
        super.release();
        return true;
    }

    // 优先使用已缓存的 ADView，否则新建一个
    static AdStrategy findAdStrategy(GdtExpressAdLoader expressAdLoader, NativeExpressADView expressADView) {
        ADView adView = expressViewMap.get(expressADView);
        // A cached ADView is cast straight to AdStrategy, so any value stored in the map must
        // implement AdStrategy or a ClassCastException follows.
        return (AdStrategy) (adView == null ? new GdtExpressAdView(expressADView, expressAdLoader.adResponse) : adView);
    }
}
