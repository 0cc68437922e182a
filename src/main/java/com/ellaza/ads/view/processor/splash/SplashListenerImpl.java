/*
 * Turns Baidu splash callbacks into SDK events. Dismiss and failure post "dismiss" or "error"
 * (ADError 80000) and then report the processor's pkgName. Present ends the request timing, binds
 * the ad to the root layout and posts "show" then "exposure". Click caches a SplashPolicy wrapping
 * this listener before posting "click"; adEntity and activity are package-visible so that policy
 * can read them.
 */
package com.ellaza.ads.view.processor.splash;

import android.app.Activity;

import com.baidu.mobads.SplashAdListener;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.PolicyRootLayout;
import com.ellaza.ads.view.policy.overlay.AdViewCache;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;

final class SplashListenerImpl implements SplashAdListener {

	private SplashProcessor processor;

	final AdResponse adEntity;

	final Activity activity;

	private PolicyRootLayout rootLayout;

	SplashListenerImpl(SplashProcessor processor, AdResponse adEntity, PolicyRootLayout policyRootLayout, Activity activity) {
		this.processor = processor;
		this.adEntity = adEntity;
		this.rootLayout = policyRootLayout;
		this.activity = activity;
	}

	@Override
	public void onAdDismissed() {
		String TAG = SplashProcessor.TAG;
		EventRegistry.post(Event.obtain("dismiss", adEntity));
		BaseAdProcessor.reportMessage(processor.pkgName);
	}

	@Override
	public void onAdFailed(String reason) {
		String TAG = SplashProcessor.TAG;
		ADError exception = new ADError(80000, reason);
		EventRegistry.post(Event.obtain("error", adEntity, exception));
		BaseAdProcessor.reportMessage(processor.pkgName);
	}

	@Override
	public void onAdPresent() {
		String TAG = SplashProcessor.TAG;
		// startTime is set in loadAd just before the load task is scheduled, so the elapsed time
		// covers scheduling as well as loading.
		new StringBuilder("onAdPresent enter , used time = ").append(System.currentTimeMillis() - processor.startTime).append(" ms");
		processor.logRequestEnd();
		// The root layout is bound before the show and exposure events are posted.
		rootLayout.bind(adEntity);
		EventRegistry.post(Event.obtain("show", adEntity));
		EventRegistry.post(Event.obtain("exposure", adEntity));
	}

	@Override
	public void onAdClick() {
		String TAG = SplashProcessor.TAG;
		// The policy is put into AdViewCache before the click event is posted, so it is already
		// cached when the event is handled.
		AdViewCache.put(new SplashPolicy(this));
		EventRegistry.post(Event.obtain("click", adEntity));
	}

	@Override
	public void onADLoaded() {
	}

}
