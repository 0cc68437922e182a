/*
 * Starts a Baidu splash ad for a client request. loadAd builds a SplashListenerImpl around the
 * request's container, which must be a PolicyRootLayout, and records startTime. It then schedules
 * SplashDefaultLoadTask or SplashLoadTask on RuntimeScheduler, depending on whether AdClickUtils
 * enables clicks for this config. Those tasks do the SDK work and write pkgName and splashAd back
 * into this processor. Synchronous failures, such as a container that is not a PolicyRootLayout,
 * are wrapped as AdSdkException code 23.
 */
package com.ellaza.ads.view.processor.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.util.AdClickUtils;
import com.ellaza.ads.view.policy.PolicyRootLayout;
import com.ellaza.ads.view.processor.common.BaseSplashProcessor;

public class SplashProcessor extends BaseSplashProcessor {

	static final String TAG = "a";

	/**
	 * Stays 0 until loadAd runs; onAdPresent subtracts it to get the elapsed time.
	 */
	long startTime = 0;

	String pkgName;

	/**
	 * Set by the load task on the scheduler thread; it is null until then, so a release before the
	 * task runs has nothing to destroy.
	 */
	SplashAd splashAd;

	@Override
	protected final void loadAd(AdResponse adEntity, AdListeneable adListener, Sdk3rdConfig configBean) throws AdSdkException {
		try {
			ADLoader request = adEntity.getClientRequest();
			Activity activity = request.getActivity();
			new StringBuilder("handleAd enter , ").append(request);
			ViewGroup adContainer = request.getAdContainer();
			PolicyRootLayout policyRootLayout = (PolicyRootLayout) adContainer;
			SplashListenerImpl splashAdListener = new SplashListenerImpl(this, adEntity, policyRootLayout, activity);
			String pkg = configBean.getPkg();
			String appSid = configBean.getAppId();
			String adPlaceId = configBean.getSlotId();
			startTime = System.currentTimeMillis();
			// When clicks are disabled, the default task is used, and it is not given the package
			// name.
			if(!AdClickUtils.isEnabled(activity, configBean)) {
				SplashDefaultLoadTask splashDefaultLoadTask = new SplashDefaultLoadTask(this, activity, appSid, adContainer, splashAdListener, adPlaceId);
				RuntimeScheduler.execute(splashDefaultLoadTask);
				return;
			}
			new StringBuilder("*SplashAd 3rd pkg(").append(pkg).append(")* , adContainer = ").append(adContainer);
			SplashLoadTask splashLoadTask = new SplashLoadTask(this, activity, appSid, pkg, adContainer, splashAdListener, adPlaceId);
			RuntimeScheduler.execute(splashLoadTask);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AdSdkException(23, e);
		}
	}

	@Override
	public boolean release() {
		// The ad is destroyed and then nulled, so a repeated release skips it; the method always
		// returns true.
		super.release();
		if (splashAd != null) {
			splashAd.destroy();
			splashAd = null;
		}
		return true;
	}
}
