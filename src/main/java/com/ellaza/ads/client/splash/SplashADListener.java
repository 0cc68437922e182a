/*
 * Client callbacks of a splash ad: error, click, show, exposure and dismissal.
 */
package com.ellaza.ads.client.splash;

import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.AdListeneable;

public interface SplashADListener extends AdListeneable {
    /**
     * Ignores every callback, so it can fill in where there is no client listener and callers need
     * no null checks.
     */
    SplashADListener EMPTY = new SplashADListener() {
        @Override
        public void onADError(ADError adError) {
        }

        @Override
        public void onADClicked() {
        }

        @Override
        public void onADShow() {
        }

        @Override
        public void onADExposure() {
        }

        @Override
        public void onADDismissed() {
        }
    };

    void onADError(ADError adError);

    void onADClicked();

    void onADShow();

    void onADExposure();

    void onADDismissed();
}
