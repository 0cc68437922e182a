/*
 * Receives the results of a CSJ express feed load and turns them into events for the processor's
 * response. An SDK error or an empty result becomes an "error" event. A non-empty result is
 * wrapped ad by ad into ExpressFeedAd instances and posted as one "loaded" event.
 */
package com.ellaza.ads.view.processor.expressfeed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.view.policy.AdStrategy;

import java.util.ArrayList;
import java.util.List;

final class ExpressFeedLoadListener implements TTAdNative.NativeExpressAdListener {

    /**
     * processor.adEntity is read only when an event is posted, so events carry the response set by
     * the processor's latest request.
     */
    private ExpressFeedProcessor processor;

    ExpressFeedLoadListener(ExpressFeedProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onError(int code, String message) {

        ADError error = new ADError(code, message);
        new StringBuilder("onNoAD enter , ").append(error);
        // The SDK's own code and message pass into the ADError unchanged.
        EventRegistry.post(Event.obtain("error", processor.adEntity, error));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> allCSJnativeExpressAdList) {
        // A null or empty result is reported as error -1, and no loaded event is posted.
        if (allCSJnativeExpressAdList == null || allCSJnativeExpressAdList.size() == 0) {
            ADError error = new ADError(-1, "无广告");
            new StringBuilder("onNoAD enter , ").append(error);
            EventRegistry.post(Event.obtain("error", processor.adEntity, error));
            return;
        }

        // Keeps the SDK's order, so the client sees the ads in the order the SDK returned them.
        List<AdStrategy> allKdNativeExpressAdList = new ArrayList<>();
        for (TTNativeExpressAd csjNative : allCSJnativeExpressAdList) {
            // Each wrapper gets its own uuid and registers itself as the ad's interaction
            // listener, reporting back to the processor.
            ExpressFeedAd kdNativeExpress = new ExpressFeedAd(processor.adEntity, csjNative, processor);
            allKdNativeExpressAdList.add(kdNativeExpress);
        }

        // resCount is the number of wrapped ads, e.g. 3 returned ads give 3.
        EventRegistry.post(Event.obtain("loaded", processor.adEntity.setResCount(allKdNativeExpressAdList.size()), allKdNativeExpressAdList));
    }
}
