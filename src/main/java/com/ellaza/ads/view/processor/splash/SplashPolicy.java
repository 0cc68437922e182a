/*
 * Snapshot cached in AdViewCache when a splash ad is clicked; it exposes the ad's entity, its
 * SdkPolicy and the Activity it showed in, all read live through the SplashListenerImpl it wraps.
 */
package com.ellaza.ads.view.processor.splash;

import android.app.Activity;

import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.AdPolicy;
import com.ellaza.ads.view.policy.SdkPolicy;

final class SplashPolicy extends AdPolicy {

	private SplashListenerImpl splashListener;

	SplashPolicy(SplashListenerImpl splashListener) {
		this.splashListener = splashListener;
	}

	@Override
	public AdResponse getAdEntity() {
		return splashListener.adEntity;
	}

	@Override
	public SdkPolicy getPolicy() {
		return splashListener.adEntity.getSdkPolicy();
	}

	@Override
	public Activity getActivity() {
		return splashListener.activity;
	}
}
