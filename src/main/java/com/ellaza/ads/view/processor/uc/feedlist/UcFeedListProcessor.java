/*
 * Feed-list processor for the NativeAd SDK. handleAd requests an ad for the configured slot with a
 * FeedAdListener bound to this processor and the response, and any exception while starting the
 * request is rethrown as AdSdkException with code 7. release empties adDataList, either releasing
 * each entry first or only clearing the list, depending on a loader parameter bit.
 */
package com.ellaza.ads.view.processor.uc.feedlist;

import com.ellaza.ads.base.log.DebugFlags;
import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.client.NativeADData;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;
import com.noah.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

public final class UcFeedListProcessor extends BaseAdProcessor {

    List<NativeADData> adDataList = new ArrayList<>();
    UcFeedAdData adData;

    @Override
    public final boolean release() {
        boolean autoRecycle;
        if (this.loader != null) {
            // Checks bit value 2048 of the "com.sdk.key.ESP" parameter; without a loader,
            // auto-recycle counts as off.
            autoRecycle = this.loader.hasParameterBitValue("com.sdk.key.ESP", 2048);
        } else {
            autoRecycle = false;
        }
        DebugFlags.log("GT20ADFLADHIL12", "GT20ADFLADHIL12 release, autoRecycle = " + autoRecycle);
        super.release();
        // Without auto-recycle, each data object is released before the list is cleared; with it,
        // the list is only cleared and the objects are not released here.
        if (!autoRecycle) {
            if (this.adDataList != null && this.adDataList.size() > 0) {
                for (int i = 0; i < this.adDataList.size(); i++) {
                    this.adDataList.get(i).release();
                }
                this.adDataList.clear();
            }
        } else if (this.adDataList != null && this.adDataList.size() > 0) {
            this.adDataList.clear();
        }
        return true;
    }

    @Override
    protected final EventBus buildEventKey() {
        return SdkRegistry.SdkHolder.get().forSdk(SdkRegistry.FEED);
    }

    @Override
    protected final void handleAd(AdResponse entity, AdListeneable listeneable, Sdk3rdConfig configBean) throws AdSdkException {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("handleAd enter , ");
            sb.append(entity.getClientRequest());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("handleAd enter , ");
            sb2.append("configBeans ");
            sb2.append(configBean);
            entity.getClientRequest().getContext();
            configBean.getAppId();
            // Unlike the banner path, this request is made on the calling thread rather than
            // posted to the UI thread.
            NativeAd.getAd(null, configBean.getSlotId(), new FeedAdListener(this, entity));
        } catch (Exception e) {
            throw new AdSdkException(7, e);
        }
    }
}
