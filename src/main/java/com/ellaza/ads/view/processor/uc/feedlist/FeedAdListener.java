/*
 * Bridges the UC native ad SDK's callbacks to the client event bus. A successful load wraps the ad
 * in UcFeedAdData, keeps it on the processor both as the current item and in its list, and posts a
 * one-item list; an error before any item exists becomes an error event instead. Shown and clicked
 * callbacks reach only the latest item and are dropped before the first load; close and custom
 * events are ignored.
 */
package com.ellaza.ads.view.processor.uc.feedlist;

import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.NativeADData;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.noah.api.AdError;
import com.noah.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * UC feed results: a loaded ad becomes a UcFeedAdData for the client ("loaded"); its later show,
 * click and error callbacks go to that item.
 */
final class FeedAdListener implements NativeAd.AdListener {
    private final UcFeedListProcessor processor;
    private final AdResponse entity;

    FeedAdListener(UcFeedListProcessor processor, AdResponse entity) {
        this.processor = processor;
        this.entity = entity;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        // A null ad posts error 110000 rather than an empty list, so the client never receives
        // "loaded" with zero items.
        if (nativeAd == null) {
            EventRegistry.post(Event.obtain("error", entity, new ADError(110000, "数据为空")));
            return;
        }
        // adData is replaced on every load, so later shown, click and error callbacks go to the
        // newest item, while adDataList keeps every item.
        processor.adData = new UcFeedAdData(nativeAd, entity);
        processor.adDataList.add(processor.adData);
        List<NativeADData> list = new ArrayList<>();
        list.add(processor.adData);
        // The count set on the entity is the size of the posted list, which is always 1 here.
        EventRegistry.post(Event.obtain("loaded", entity.setResCount(list.size()), list));
    }

    @Override
    public void onAdError(AdError adError) {
        // Once an item exists the error goes to that item instead of a new event; before that the
        // SDK's code and message are copied into an ADError.
        if (processor.adData != null) {
            processor.adData.onAdError(adError);
        } else {
            EventRegistry.post(Event.obtain("error", entity, new ADError(adError.getErrorCode(), adError.getErrorMessage())));
        }
    }

    @Override
    public void onAdShown(NativeAd nativeAd) {
        if (processor.adData != null) {
            processor.adData.onAdShown(nativeAd);
        }
    }

    @Override
    public void onAdClicked(NativeAd nativeAd) {
        if (processor.adData != null) {
            processor.adData.onAdClicked(nativeAd);
        }
    }

    @Override
    public void onAdClosed(NativeAd nativeAd) {
    }

    @Override
    public void onAdEvent(NativeAd nativeAd, int eventId, Object extInfo) {
    }
}
