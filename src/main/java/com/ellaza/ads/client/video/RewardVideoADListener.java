/*
 * Client callbacks of a reward video ad: load, show, exposure, click, reward, video completion and
 * dismissal, plus errors.
 */
package com.ellaza.ads.client.video;

import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.AdListeneable;

public interface RewardVideoADListener extends AdListeneable {
    /**
     * Ignores every callback, so it can be used wherever a listener must not be null.
     */
    RewardVideoADListener EMPTY = new RewardVideoADListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdExposure() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdReward() {
        }

        @Override
        public void onAdVideoCompleted() {
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void onADError(ADError adError) {
        }
    };

    /**
     * onAdLoaded carries no data, unlike the feed listener, which receives the loaded list.
     */
    void onAdLoaded();

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdReward();

    void onAdVideoCompleted();

    void onAdDismissed();

    void onADError(ADError adError);
}
