/*
 * Runnable that sets up the Baidu splash ad: it registers the app id on the application context,
 * then builds the SplashAd into the given container with the given listener and placement id, and
 * stores it on the processor. Every input is captured at construction, so later changes are not
 * seen, except pkgName, which is read from the processor only when a failure is reported.
 */
package com.ellaza.ads.view.processor.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;

/**
 * Loads the Baidu splash without the download policy (the config names no package).
 */
final class SplashDefaultLoadTask implements Runnable {
    private final SplashProcessor processor;
    private final Activity activity;
    private final String appSid;
    private final ViewGroup adContainer;
    private final SplashListenerImpl listener;
    private final String adPlaceId;

    SplashDefaultLoadTask(SplashProcessor processor, Activity activity, String appSid, ViewGroup adContainer,
                          SplashListenerImpl listener, String adPlaceId) {
        this.processor = processor;
        this.activity = activity;
        this.appSid = appSid;
        this.adContainer = adContainer;
        this.listener = listener;
        this.adPlaceId = adPlaceId;
    }

    @Override
    public void run() {
        try {
            // Done first so the app id is already registered when the SplashAd is built.
            AdView.setAppSid(activity.getApplicationContext(), appSid);
            processor.splashAd = new SplashAd(activity, adContainer, listener, adPlaceId, true);
        } catch (Exception e) {
            e.printStackTrace();
            BaseAdProcessor.reportMessage(processor.pkgName);
        }
    }
}
