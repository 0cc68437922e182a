/*
 * A Runnable that passes a prepared list of cached ads to the handler's listener4 in a single
 * onAdLoaded call, on whichever thread runs it.
 */
package com.ellaza.ads.request;

import com.ellaza.ads.client.NativeADData;

import java.util.List;

/**
 * Hands ads taken from the cache to the client's feed listener.
 */
final class CacheTakeTask implements Runnable {
    private final FeedListAdHandler handler;
    private final List<NativeADData> ads;

    CacheTakeTask(FeedListAdHandler handler, List<NativeADData> ads) {
        this.handler = handler;
        this.ads = ads;
    }

    @Override
    public void run() {
        handler.listener4.onAdLoaded(ads);
    }
}
