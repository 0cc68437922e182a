/*
 * Receives SDK events for one bound native ad and turns them into reports and client callbacks,
 * reading and writing package fields of the owning GdtNativeAdBase. Exposure records the time,
 * reports it, attaches the view policy again and marks the code id as exposed. Clicks report the
 * delay, the strategy flag and the ad kind, and errors are converted to ADError. Each handler with
 * a body returns early once the owner is recycled, because release nulls the adEntity that every
 * report needs.
 */
package com.ellaza.ads.processor.nativead;

import com.ellaza.ads.base.cache.FileCache;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.NativeADListener;
import com.ellaza.ads.service.ServiceManager;
import com.ellaza.ads.touch.ad.AdStatusService;
import com.ellaza.ads.logging.AdReporter;
import com.ellaza.ads.view.policy.overlay.AdViewCache;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

final class GdtNativeEventListener implements NativeADEventListener {

    private GdtNativeAdBase owner;
    private NativeADListener listener;
    private NativeAdContainer container;

    GdtNativeEventListener(GdtNativeAdBase adapter, NativeADListener listener, NativeAdContainer container) {
        this.owner = adapter;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public final void onADExposed() {
        if (owner.isRecycled()) {
            return;
        }

        // Later clicks measure from this time, and a second exposure overwrites it.
        owner.exposeTime = System.currentTimeMillis();
        AdReporter
                .report("exposure", owner.adEntity)
                .put("expose_id", owner.requestId)
                .send();
        // The client is notified after the report; the policy is then attached with isBinder
        // false, and the code id is marked last.
        listener.onADExposed();
        owner.attachPolicy(container, false);

        AdStatusService markService = (AdStatusService) ServiceManager.getRequiredService(AdStatusService.class);
        markService.markExposed(owner.adEntity.getClientRequest().getCodeId());
    }

    @Override
    public final void onADClicked() {
        if (owner.isRecycled()) {
            return;
        }

        long exposureTime = owner.exposeTime;
        // Stays 0 when no exposure was recorded. For example, exposure at 1000 ms and a click at
        // 3500 ms gives 2500.
        int clickTime = 0;
        if (exposureTime != -1) {
            clickTime = (int) (System.currentTimeMillis() - exposureTime);
        }

        String state = FileCache.getStrategyFlag(owner.adStrategy);

        int adType = -1;
        if (null != owner.nativeAd) {
            // 1 for an app ad, 2 for any other, and -1 when the SDK ad is missing.
            adType = owner.nativeAd.isAppAd() ? 1 : 2;
        }
        // The strategy is cached before the click report is sent.
        AdViewCache.bindAdView(owner.adStrategy);

        AdReporter
                .report("click", owner.adEntity)
                .put("clk_ste", state)
                .put("clk_tm", clickTime)
                .put("clk_ad_type", adType)
                .put("expose_id", owner.requestId)
                .send();
        listener.onADClicked();
    }

    @Override
    public final void onADError(AdError error) {
        new StringBuilder("onADError enter , error = ").append(error);
        if (owner.isRecycled()) {
            new StringBuilder("onADError enter, adResponse is null , adError = ").append(error);
            return;
        }
        // Copies the SDK code and message; the client is notified before the error is reported.
        ADError adError = new ADError(error.getErrorCode(), error.getErrorMsg());
        listener.onADError(adError);
        AdReporter
                .report(adError, "error", owner.adEntity)
                .put("expose_id", owner.requestId)
                .send();
    }

    @Override
    public final void onADStatusChanged() {

    }
}
