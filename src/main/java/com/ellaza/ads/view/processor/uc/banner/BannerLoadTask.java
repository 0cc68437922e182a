/*
 * Runs on the UI thread after UcBannerProcessor.handleAd posts it, and starts one banner request.
 * It initialises the SDK with the request's Application, then asks NativeAd for an ad in the
 * configured slot, passing a BannerAdListener bound to the request's Activity and container.
 */
package com.ellaza.ads.view.processor.uc.banner;

import android.app.Activity;

import com.ellaza.ads.base.exception.ErrorReporter;
import com.ellaza.ads.init.SdkInitializer;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.PolicyRootLayout;
import com.noah.api.NativeAd;

final class BannerLoadTask implements Runnable {

    private UcBannerProcessor processor;
    private AdResponse entity;

    BannerLoadTask(UcBannerProcessor processor, AdResponse adResponse) {
        this.processor = processor;
        this.entity = adResponse;
    }

    @Override
    public final void run() {
        try {
            Activity activity = entity.getClientRequest().getActivity();
            SdkInitializer.init(activity.getApplication());
            // The cast needs the client's container to be a PolicyRootLayout; any other type
            // throws, and the catch below reports the exception instead of letting it propagate.
            PolicyRootLayout adContainer = (PolicyRootLayout) entity.getClientRequest().getAdContainer();
            NativeAd.getAd(null, processor.configBean.getSlotId(), new BannerAdListener(processor, entity, activity, adContainer));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(17, e);
        }
    }
}
