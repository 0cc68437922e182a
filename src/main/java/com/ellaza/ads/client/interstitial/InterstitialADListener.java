/*
 * Client callbacks for an interstitial ad's lifecycle: show, exposure, click, video playback and
 * dismissal. Errors arrive on their own callback.
 */
package com.ellaza.ads.client.interstitial;

import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.AdListeneable;

public interface InterstitialADListener extends AdListeneable {
    /**
     * Ignores every callback, so it can be used wherever a listener must not be null.
     */
    InterstitialADListener EMPTY = new InterstitialADListener() {
        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdExposure() {
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void onAdVideoPlay() {
        }

        @Override
        public void onAdVideoComplete() {
        }

        @Override
        public void onADError(ADError adError) {
        }
    };

    void onAdClicked();

    void onAdShow();

    void onAdExposure();

    void onAdDismissed();

    void onAdVideoPlay();

    void onAdVideoComplete();

    /**
     * Errors come through this separate callback, apart from the lifecycle calls above.
     */
    void onADError(ADError adError);
}
