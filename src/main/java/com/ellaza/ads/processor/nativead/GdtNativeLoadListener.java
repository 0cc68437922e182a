/*
 * Receives GDT native ad results for one response and turns them into events. Loaded ads are
 * wrapped, handed to the loader and posted as a list; a no-ad result becomes an error event.
 */
package com.ellaza.ads.processor.nativead;

import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.NativeADData;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * GDT native ad results: each ad is wrapped for the client and kept by the loader, which
 * releases them.
 */
final class GdtNativeLoadListener implements NativeADUnifiedListener {
    private final GdtNativeAdLoader loader;
    private final AdResponse adEntity;

    GdtNativeLoadListener(GdtNativeAdLoader loader, AdResponse adEntity) {
        this.loader = loader;
        this.adEntity = adEntity;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        List<NativeADData> list = new ArrayList<>();
        for (NativeUnifiedADData ad : ads) {
            // Each GDT ad gets its own GdtNativeAdBase wrapper, all sharing the one response.
            list.add(new GdtNativeAdBase(ad, adEntity));
        }
        // Added to the loader's list before the event is posted, so the loader holds every wrapper
        // for later release.
        loader.ads.addAll(list);
        // setResCount records the number of wrapped ads, so two ads give 2. Its return value is
        // the response posted with the event.
        EventRegistry.post(Event.obtain("loaded", adEntity.setResCount(list.size()), list));
    }

    @Override
    public void onNoAD(AdError error) {
        // GDT's error code and message go into the ADError unchanged.
        EventRegistry.post(Event.obtain("error", adEntity, new ADError(error.getErrorCode(), error.getErrorMsg())));
    }
}
