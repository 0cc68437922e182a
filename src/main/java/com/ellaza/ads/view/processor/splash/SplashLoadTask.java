/*
 * Runnable that creates the Baidu splash ad when the click policy is enabled. It registers the app
 * sid, caps the splash video cache at 30 MB and records pkg on the processor. It then runs
 * SdkInitPolicy, applies AppDownloadPolicy for the Baidu package, and stores the new SplashAd on
 * the processor so release can destroy it. It runs on RuntimeScheduler outside loadAd's try block,
 * so its failures are printed and reported through reportMessage instead of being rethrown.
 */
package com.ellaza.ads.view.processor.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.ellaza.ads.view.policy.sdk.AppDownloadPolicy;
import com.ellaza.ads.view.policy.sdk.SdkInitPolicy;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;

final class SplashLoadTask implements Runnable {
	private SplashProcessor processor;
	private Activity activity;
	private String appSid;
	private String pkg;
	private ViewGroup adContainer;
	private SplashAdListener listener;
	private String adPlaceId;

	SplashLoadTask(SplashProcessor processor, Activity activity, String appSId, String pkg, ViewGroup adContainer, SplashAdListener listener, String adPlaceId) {
		this.processor = processor;
		this.activity = activity;
		this.appSid = appSId;
		this.pkg = pkg;
		this.adContainer = adContainer;
		this.listener = listener;
		this.adPlaceId = adPlaceId;
	}

	@Override
	public void run() {
		AdView.setAppSid(activity.getApplicationContext(), appSid);
		int capacity = 30;
		SplashAd.setMaxVideoCacheCapacityMb(capacity);
		try {
			// Assigned first inside the try, so the catch block and the listener callbacks report
			// this package name.
			processor.pkgName = pkg;
			SdkInitPolicy.init();
			AppDownloadPolicy.apply(activity, pkg, "com.baidu.mobads", processor.adEntity);
			// The listener passed here receives every callback for this ad; the stored reference
			// is what release later destroys.
			processor.splashAd = new SplashAd(activity, adContainer, listener, adPlaceId, true);
			String TAG = SplashProcessor.TAG;
		} catch (Exception e) {
			e.printStackTrace();
			String TAG = SplashProcessor.TAG;
			new StringBuilder("sec fail:").append(e.getMessage());
			BaseAdProcessor.reportMessage(processor.pkgName);
		}
	}
}
