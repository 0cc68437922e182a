/*
 * Client callbacks of a feed native ad load: either a list of loaded ads or an error.
 */
package com.ellaza.ads.client.feedlist;

import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.client.NativeADData;

import java.util.List;

public interface FeedListNativeADListener extends AdListeneable {
    /**
     * Ignores both callbacks, so it can stand in for a null listener and callers need no null
     * checks.
     */
    FeedListNativeADListener EMPTY = new FeedListNativeADListener() {
        @Override
        public void onAdLoaded(List<NativeADData> list) {
        }

        @Override
        public void onADError(ADError adError) {
        }
    };

    void onAdLoaded(List<NativeADData> list);

    void onADError(ADError adError);
}
