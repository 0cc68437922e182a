/*
 * Wraps one loaded NativeAd as client-facing feed ad data. The content getters read the ad's
 * assets, and bindView places the client's view inside a NativeAdView, registers clickable views
 * with the SDK and attaches a display policy. The onAdShown, onAdClicked and onAdError callbacks
 * report events tagged with a per-instance expose id and forward them to the NativeADListener
 * given to bindView, so bindView must run before those callbacks arrive. bindView and these three
 * callbacks return early once the object is recycled.
 */
package com.ellaza.ads.view.processor.uc.feedlist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.analytics.R;
import com.ellaza.ads.util.AdClickUtils;
import com.ellaza.ads.base.cache.FileCache;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.client.AdLoadListener;
import com.ellaza.ads.client.NativeADData;
import com.ellaza.ads.client.NativeADListener;
import com.ellaza.ads.client.NativeMediaAdDataAdapter;
import com.ellaza.ads.config.AdConfig;
import com.ellaza.ads.debug.DebugLog;
import com.ellaza.ads.logging.AdReporter;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.service.ServiceManager;
import com.ellaza.ads.touch.ad.AdStatusService;
import com.ellaza.ads.view.policy.AdPolicy2;
import com.ellaza.ads.view.policy.AdStrategy;
import com.ellaza.ads.view.policy.AdViewDispatcher;
import com.ellaza.ads.view.policy.overlay.AdViewCache;
import com.noah.api.AdError;
import com.noah.api.NativeAd;
import com.noah.api.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class UcFeedAdData extends NativeMediaAdDataAdapter implements AdLoadListener, NativeADData, NativeAd.AdListener {

    private Activity activity;
    private View clickView;
    private NativeAdView adView;
    private NativeAd nativeAd;
    /**
     * Taken from the ad once in the constructor and read by every content getter, by isAppAd and
     * by onAdClicked.
     */
    private NativeAd.NativeAssets assets;
    private AdStrategy policyAd;
    /**
     * Set by bindView; the reporting callbacks call it without a null check, so they depend on
     * bindView having run.
     */
    private NativeADListener listener;
    private volatile boolean loaded = false;
    /**
     * Time in milliseconds of the last exposure, or -1 before any exposure, in which case a click
     * reports a click time of 0.
     */
    private long exposeTime = -1;
    private AdPolicy2 policy;
    AdResponse entity;
    /**
     * Built in the constructor and attached to the error, exposure and click reports;
     * UcFeedAdView.getKey also returns it.
     */
    String exposeId;

    @Override
    public final String getTitle() {
        return this.assets.getTitle();
    }

    @Override
    public final String getDesc() {
        return this.assets.getDescription();
    }

    @Override
    public final List<String> getImageList() {
        // Holds at most the icon URL; a null or empty URL gives an empty list.
        final List<String> urls = new ArrayList<>();
        String iconUrl = this.assets.getIcon().getUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            urls.add(iconUrl);
        }

        return urls;
    }

    @Override
    public final String getImageUrl() {
        return this.assets.getIcon().getUrl();
    }

    @Override
    public final String getIconUrl() {
        return this.assets.getIcon().getUrl();
    }

    @Override
    public final boolean release() {
        super.release();
        // The ad is destroyed but the reference is kept, so getTag still returns it after release.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        if (this.policyAd != null) {
            this.policyAd.release();
            this.policyAd = null;
        }
        if (this.policy != null) {
            // The policy is detached from its view before it is released, the same order
            // attachPolicy uses when it replaces a policy.
            this.policy.detach();
            this.policy.release();
            this.policy = null;
        }
        if (this.entity != null) {
            this.entity = null;
        }
        if (this.clickView != null) {
            this.clickView = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
        // Returns false on every call, after all references have been cleared.
        return false;
    }

    @Override
    public final boolean load(AdLoadListener loadListener) {
        StringBuilder sb = new StringBuilder();
        sb.append("load enter , ");
        sb.append("isLoaded = ");
        sb.append(isLoaded());
        sb.append(" , ");
        sb.append("title = ");
        sb.append(getTitle());
        return false;
    }

    @Override
    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final void onLoadError(ADError aDError) {
    }

    @Override
    public final void onLoadCompleted() {
    }

    public final void onAdClosed(NativeAd nativeAd2) {
    }

    /**
     * When the object is not recycled, the SDK error is forwarded to the listener as an ADError
     * with the same code and message, then reported with the expose id.
     */
    public final void onAdError(AdError adError) {
        StringBuilder sb = new StringBuilder();
        sb.append("onADError enter , ");
        sb.append("error = ");
        sb.append(adError);
        if (isRecycled()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("onADError enter, ");
            sb2.append("adResponse is null , adError = ");
            sb2.append(adError);
            return;
        }
        ADError error = new ADError(adError.getErrorCode(), adError.getErrorMessage());
        this.listener.onADError(error);
        AdReporter.event(error, "error", this.entity).put("expose_id", exposeId).send();
    }

    public final void onAdEvent(NativeAd nativeAd2, int i, Object obj) {
    }

    public final void onAdLoaded(NativeAd nativeAd2) {
    }

    public UcFeedAdData(NativeAd nativeAd2, AdResponse adResponse) {
        this.nativeAd = nativeAd2;
        this.assets = nativeAd2.getAdAssets();
        this.entity = adResponse;
        // For example, code id "123" gives "123_" followed by the 36-character UUID string, so
        // each instance gets a different id.
        exposeId = adResponse.getClientRequest().getCodeId() + "_" + UUID.randomUUID().toString();
    }

    @Override
    public final <T> T getTag() {
        // Unchecked cast of the wrapped NativeAd to whatever type the caller expects; a mismatched
        // type fails with ClassCastException where the result is used.
        return (T) this.nativeAd;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void attach(Activity activity2) {
        // Kept so that attachPolicy can pass it, with the client request, to
        // AdClientContext.getActivity when choosing the policy's Activity.
        this.activity = activity2;
    }

    @Override
    public final int getDataSource() {
        return 100;
    }

    @Override
    public final boolean isAppAd() {
        return this.assets.isAppAd();
    }

    @Override
    public final View bindView(View view, ViewGroup.LayoutParams layoutParams, final FrameLayout.LayoutParams layoutParams2, List<View> list, NativeADListener nativeADListener) {
        // Delegates with no clickable content view, so the UcFeedAdView created for the policy
        // gets a null content view.
        return bindView(view, layoutParams, layoutParams2, list, null, nativeADListener);
    }

    @Override
    public final View bindView(View view, ViewGroup.LayoutParams layoutParams, FrameLayout.LayoutParams layoutParams2, List<View> list, View clickableView, NativeADListener nativeADListener) {
        // A null view or a recycled object binds nothing and returns null.
        if (view == null) return null;
        if (isRecycled()) return null;
        List<View> clickableViews = new ArrayList<>();
        // The client's view is put first if the list does not already contain it, then the whole
        // list follows. With a null list, only the click view found below is registered, not the
        // client's view.
        if (list != null) {
            if (list.indexOf(view) == -1) {
                clickableViews.add(view);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("bindView enter, ");
            sb.append("view = ");
            sb.append(view);
            sb.append(" , ");
            sb.append("clickableViews size = ");
            sb.append(list.size());
            clickableViews.addAll(list);
        }

        this.clickView = clickableView;
        this.listener = nativeADListener;

        // A view that is already a NativeAdView serves as its own wrapper and is returned as is;
        // any other view is wrapped in an inflated NativeAdView.
        if (view instanceof NativeAdView) {
            NativeAdView nativeAdView = (NativeAdView) view;
            this.adView = nativeAdView;
            nativeAdView.setCustomView(view);
            this.adView.setNativeAd(this.nativeAd);
            View clickView2 = AdClickUtils.findClickView(this.adView, this.entity);
            if (clickView2 != null) {
                clickableViews.add(clickView2);
            }
            this.adView.getContext();
            registerInteraction(clickableViews, this.adView);
            attachPolicy(this.adView, true);
            return view;
        }

        View rootView = LayoutInflater.from(view.getContext()).inflate(R.layout.kdsdk_feedlist_uc_native20_listitem, null);
        this.adView = rootView.findViewById(R.id.jhsdk_feedlist_uc_native_ad_container);
        this.adView.setCustomView(view);
        this.adView.setNativeAd(this.nativeAd);
        LinearLayout llContainer = this.adView.findViewById(R.id.jhsdk_feedlist_uc_native_ad_ll_container);
        // A view that is already in a layout is moved into the wrapper's inner LinearLayout. The
        // wrapper is then appended to the end of the old parent's children, not placed at the
        // view's old index.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup parentView = (ViewGroup) parent;
            parentView.removeView(view);
            if (layoutParams != null) {
                llContainer.addView(view, layoutParams);
            } else {
                llContainer.addView(view);
            }
            parentView.addView(this.adView);
        } else if (layoutParams != null) {
            llContainer.addView(view, layoutParams);
        } else {
            llContainer.addView(view);
        }
        View clickView2 = AdClickUtils.findClickView(this.adView, this.entity);
        if (clickView2 != null) {
            clickableViews.add(clickView2);
        }
        registerInteraction(clickableViews, this.adView);
        attachPolicy(this.adView, true);
        // When the view had no parent, the wrapper has not been added anywhere, so the caller has
        // to place this returned view.
        return this.adView;
    }

    private void registerInteraction(List<View> list, NativeAdView adView) {
        this.nativeAd.registerViewForInteraction(adView, list, null);
    }

    /**
     * Each call replaces any previous policy and strategy: the old ones are released, then
     * AdViewDispatcher creates a new policy, which is attached to a fresh UcFeedAdView holding
     * this view, this object, the stored click view and the resolved Activity.
     */
    private void attachPolicy(View view, boolean z) {
        if (isRecycled()) {
            return;
        }
        Activity activity2 = AdClientContext.getActivity(this.entity.getClientRequest(), this.activity);
        // A missing Activity only logs a warning, and only when logging is enabled; the policy is
        // still created with a null Activity.
        if (activity2 == null && AdConfig.getInstance().isPrintLogEnabled()) {
            DebugLog.warn("activity context not found!!!");
        }
        if (this.policyAd != null) {
            this.policyAd.release();
        }
        if (this.policy != null) {
            this.policy.detach();
            this.policy.release();
        }
        this.policy = AdViewDispatcher.getInstance().createPolicy(this.entity, activity2);
        this.policyAd = new UcFeedAdView(view, this, this.policy, this.clickView, activity2);
        // bindView passes true and onAdShown passes false.
        this.policy.attach(this.policyAd, z);
    }

    public final void onAdShown(NativeAd nativeAd2) {
        if (isRecycled()) {
            return;
        }
        // Recorded before reporting so that a later click can measure the time since exposure.
        this.exposeTime = System.currentTimeMillis();
        AdReporter.event("exposure", this.entity).put("expose_id", exposeId).send();
        this.listener.onADExposed();
        // After exposure the policy is rebuilt with false, replacing the one bindView attached.
        attachPolicy(this.adView, false);
        ((AdStatusService) ServiceManager.getRequiredService(AdStatusService.class)).recordExposure(this.entity.getClientRequest().getCodeId());
    }

    public final void onAdClicked(NativeAd nativeAd2) {
        if (isRecycled()) {
            return;
        }
        int i;
        int i2 = 0;
        // For example, an exposure at 10000 ms and a click at 12500 ms give clk_tm 2500; the
        // difference is narrowed to int.
        if (this.exposeTime != -1) {
            i = (int) (System.currentTimeMillis() - this.exposeTime);
        } else {
            i = 0;
        }
        // Read from the strategy created by the most recent attachPolicy call.
        String strategyFlag = FileCache.getStrategyFlag(this.policyAd);
        // clk_ad_type is 1 for an app ad, 2 for any other ad and -1 when nativeAd is null.
        if (this.nativeAd != null) {
            if (this.assets.isAppAd()) {
                i2 = 1;
            } else {
                i2 = 2;
            }
        } else {
            i2 = -1;
        }
        AdViewCache.bindAdView(this.policyAd);
        AdReporter.event("click", this.entity).put("clk_ste", strategyFlag).put("clk_tm", i).put("clk_ad_type", i2).put("expose_id", exposeId).send();
        // The listener is told about the click only after the click report has been sent.
        this.listener.onADClicked();
    }
}
