/*
 * Handles the SDK's load result for an interstitial express ad. An error or an empty result is
 * posted as an error event on the processor's adEntity. Otherwise the first ad is stored on the
 * processor, given an InterstitialInteractionListener and rendered.
 */
package com.ellaza.ads.view.processor.interstitial;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;

import java.util.List;

final class InterstitialLoadListener implements TTAdNative.NativeExpressAdListener {

    final InterstitialProcessor processor;

    InterstitialLoadListener(InterstitialProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onError(int i, String s) {
        ADError error = new ADError(i, s);
        new StringBuilder("onNoAD enter , ").append(error);
        EventRegistry.post(Event.obtain("error", processor.adEntity, error));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list is reported with code -1, in the same way as a load error.
        if (list == null || list.size() == 0) {
            ADError error = new ADError(-1, "无广告");
            new StringBuilder("onNoAD enter , ").append(error);
            EventRegistry.post(Event.obtain("error", processor.adEntity, error));
            return;
        }

        // Only the first ad is used, even though the slot asks for at least 3.
        processor.expressAd = list.get(0);

        // The listener is set before render() so that the render result is delivered to it.
        processor.expressAd.setExpressInteractionListener(new InterstitialInteractionListener(this));

        processor.expressAd.render();
    }
}
