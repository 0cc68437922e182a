/*
 * Loads a splash ad through the SDK's SplashAdLoader into a RelativeLayout, as one link in a
 * helper's fallback chain. Build it with the constructor, then call layout and callback, because
 * onNext shows the layout and needs it set. onNext may first initialize ADLoader, then makes the
 * layout visible and starts a load against the activity that ActivityUtils.currentActivity
 * returns. The shared listener hides the layout on error or dismissal and reports errors and
 * clicks with this strategy's position.
 */
package com.ps.recycling2c.ads.strategy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LogUtils;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdClientConfig;
import com.ellaza.ads.client.splash.SplashADListener;
import com.ellaza.ads.client.splash.SplashAdLoader;
import com.ps.recycling2c.RecycleApplication;
import com.ps.recycling2c.ads.AdsCallBack;

public class Yimi2FullScreenAdsStrategy extends BaseAdsStrategy {

    private final static String TAG = Yimi2FullScreenAdsStrategy.class.getName();

    private RelativeLayout mAdsLay;

    private SplashAdLoader splashAdLoader;
    /**
     * On error the helper gets the SDK message as data; in FullScreenAdsAdapter that starts the
     * strategy at position + 1, or reaches the caller if this strategy was the last.
     */
    private SplashADListener splashAdListener = new SplashADListener() {

        @Override
        public void onADError(ADError adError) {
            Log.i(TAG, "Failed to load ad. [" + adError.getErrorMessage() + "]");
            setLayoutState(View.GONE);
            if (mAdsCallBack != null)
                mAdsCallBack.onAdLoadFailed(adError.getErrorMessage(), position);
        }

        @Override
        public void onADClicked() {
            Log.i(TAG, "onAdClicked ");
            if (mAdsCallBack != null)
                mAdsCallBack.onClicked(null, position);
        }

        @Override
        public void onADShow() {
            LogUtils.log(TAG, "onADShow enter");
        }

        @Override
        public void onADExposure() {
            LogUtils.log(TAG, "onADExposure enter" + " , tid = " + Thread.currentThread().getId());
        }

        // Dismissal only hides the layout; no callback is sent.
        @Override
        public void onADDismissed() {
            LogUtils.log(TAG, "onAdClose");
            setLayoutState(View.GONE);
        }
    };

    public Yimi2FullScreenAdsStrategy(@NonNull Context context, int position) {
        this.context = context;
        this.position = position;
    }

    public Yimi2FullScreenAdsStrategy layout(@NonNull ViewGroup adsLayout) {
        // The cast throws ClassCastException unless the layout passed in is a RelativeLayout.
        mAdsLay = (RelativeLayout) adsLayout;
        return this;
    }

    public Yimi2FullScreenAdsStrategy callback(AdsCallBack callBack) {
        mAdsCallBack = callBack;
        return this;
    }

    @Override
    protected void loadAndShow() {
        super.loadAndShow();
        setListener(context);
    }

    public void setListener(Context context) {
        mAdsLay.setVisibility(View.VISIBLE);
        splashAdLoader = new SplashAdLoader(ActivityUtils.currentActivity(), "D1910001", mAdsLay, splashAdListener);
        splashAdLoader.load();
    }
    
    @Override
    public void onNext() {
        // isFirstLoad changes only through setFirstLoad, so while it is set, init runs on every
        // onNext.
        if (isFirstLoad()) {
            init(context.getApplicationContext(), false);
        }
        loadAndShow();
    }

    private void init(Context context, boolean debug) {
        // ADLoader is initialized with the application from RecycleApplication and a default-built
        // AdClientConfig; this is skipped when that application is null.
        if (RecycleApplication.get() != null) {
            AdClientConfig config = new AdClientConfig.Builder().build();
            ADLoader.init(RecycleApplication.get(), config);
        }
    }

    private void setLayoutState(int state) {
        if (mAdsLay != null)
            mAdsLay.setVisibility(state);
    }

    @Override
    public void onDestory() {
        // Removes the ad views and releases the loader; clearing the loader reference lets a
        // repeated call skip the release.
        if (mAdsLay != null) {
            mAdsLay.removeAllViewsInLayout();
        }
        if (splashAdLoader != null) {
            splashAdLoader.release();
            splashAdLoader = null;
        }

        if (context != null) {
            context = null;
        }

    }
}
