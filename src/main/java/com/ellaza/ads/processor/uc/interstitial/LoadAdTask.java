/*
 * Loads a native ad for the processor's configured slot and hands the result to an AdLoadCallback
 * that carries the processor, the entity and the activity. Before the request it initializes the
 * SDK with the application of the requesting activity. A failure, including a request without an
 * activity, is reported with code 17 and swallowed, so no ad event is sent.
 */
package com.ellaza.ads.processor.uc.interstitial;

import android.app.Activity;

import com.ellaza.ads.base.exception.ErrorReporter;
import com.ellaza.ads.init.SdkInitializer;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.noah.api.NativeAd;

final class LoadAdTask implements Runnable {
    private UcInterstitialProcessor processor;
    private AdResponse adEntity;

    LoadAdTask(UcInterstitialProcessor processor, AdResponse adEntity) {
        this.processor = processor;
        this.adEntity = adEntity;
    }

    @Override
    public final void run() {
        try {
            Activity activity = adEntity.getClientRequest().getActivity();
            SdkInitializer.init(activity.getApplication());
            NativeAd.getAd(null, processor.configBean.getSlotId(), new AdLoadCallback(processor, adEntity, activity));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.report(17, ex);
        }
    }
}
