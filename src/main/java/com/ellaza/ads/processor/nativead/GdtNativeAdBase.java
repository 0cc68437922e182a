/*
 * Wraps one unified native ad as client-facing NativeADData. Getters forward to the SDK object.
 * bindView places the client's view inside a NativeAdContainer, registers the clickable views and
 * a GdtNativeEventListener, then attaches a view policy obtained from AdViewDispatcher. load
 * preloads video ads through VideoPreloader with this object as the listener, so completion sets
 * the loaded flag before it is forwarded to the caller's weakly held listener. release destroys
 * the SDK ad and drops the policy, strategy and view references, and bindView and attachPolicy
 * return early once isRecycled is true.
 */
package com.ellaza.ads.processor.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.analytics.R;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.client.AdLoadListener;
import com.ellaza.ads.client.NativeADData;
import com.ellaza.ads.client.NativeADListener;
import com.ellaza.ads.config.AdConfig;
import com.ellaza.ads.debug.DebugLog;
import com.ellaza.ads.helper.ClickViewHelper;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.AdPolicyController;
import com.ellaza.ads.view.policy.AdStrategy;
import com.ellaza.ads.view.policy.AdViewDispatcher;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GdtNativeAdBase extends GdtNativeVideoAdBase implements AdLoadListener, NativeADData {

    NativeUnifiedADData nativeAd;
    /**
     * Held weakly so the ad does not keep the caller's listener alive; a cleared reference falls
     * back to AdLoadListener.EMPTY.
     */
    private volatile WeakReference<AdLoadListener> loadListenerRef;
    /**
     * Written only by onLoadCompleted; volatile so a write made in the preload callback is seen by
     * readers on other threads.
     */
    private volatile boolean loaded = false;

    AdPolicyController adPolicy;
    AdStrategy adStrategy;

    Activity activity;
    AdResponse adEntity;

    View clickTarget;
    /**
     * -1 means not yet exposed; GdtNativeEventListener sets it on exposure and measures click
     * delay from it.
     */
    long exposeTime = -1;
    String requestId;

    public GdtNativeAdBase(NativeUnifiedADData ad, AdResponse adEntity) {
        super(ad, adEntity);
        this.nativeAd = ad;
        this.adEntity = adEntity;
        // For example, code id "123" gives "123_" followed by a random UUID; this value is sent as
        // expose_id with every exposure, click and error report for this ad.
        this.requestId = adEntity.getClientRequest().getCodeId() +"_"+ UUID.randomUUID().toString();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public List<String> getImageList() {
        return nativeAd.getImgList();
    }

    @Override
    public String getImageUrl() {
        return nativeAd.getImgUrl();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public <T> T getTag() {
        // Unchecked cast: the caller chooses T, and any type other than NativeUnifiedADData fails
        // with ClassCastException where the result is used.
        return (T) nativeAd;
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void resume() {
        nativeAd.resume();
    }

    @Override
    public boolean isAppAd() {
        return nativeAd.isAppAd();
    }

    @Override
    public View bindView(View inflateView, ViewGroup.LayoutParams containerLayoutParams, FrameLayout.LayoutParams layoutParams, List<View> clickableViews, NativeADListener adListener) {
        // A null specific view means no separate click target is recorded.
        return bindView(inflateView, containerLayoutParams, layoutParams, clickableViews, null, adListener);
    }

    @Override
    public View bindView(View inflateView, ViewGroup.LayoutParams containerLayoutParams, FrameLayout.LayoutParams layoutParams, List<View> clickableViews, View specificView, NativeADListener adListener) {
        if (inflateView == null) {
            return null;
        }
        if (isRecycled()) {
            return null;
        }

        List<View> nativeClickableViews = new ArrayList<>();
        if (null != clickableViews) {
            // The root view is made clickable unless the caller already listed it, which avoids
            // registering it twice; when clickableViews is null the list stays empty and the root
            // is not added either.
            if (clickableViews.indexOf(inflateView) == -1) {
                nativeClickableViews.add(inflateView);
            }
            new StringBuilder("bindView enter, view = ").append(inflateView).append(" , clickableViews size = ")
                    .append(clickableViews.size());
            nativeClickableViews.addAll(clickableViews);
        }

        // 绑定广点通广告
        this.clickTarget = specificView;
        // A view that is already a NativeAdContainer is bound in place and returned as is; any
        // other view is wrapped in an inflated container.
        if ((inflateView instanceof NativeAdContainer)) {
            NativeAdContainer customContainer = (NativeAdContainer) inflateView;
            View extraClickView = ClickViewHelper.getExtraClickView(customContainer, adEntity);
            if (null != extraClickView) {
                nativeClickableViews.add(extraClickView);
            }
            bindNativeAd(layoutParams, nativeClickableViews, adListener, customContainer.getContext(), customContainer);
            attachPolicy(customContainer, true);
            return inflateView;
        } else {
            Context context = inflateView.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View containerLayout = inflater.inflate(R.layout.kdsdk_feedlist_gdt_native20_listitem, null);

            NativeAdContainer customContainer = (NativeAdContainer) containerLayout.findViewById(R.id.jhsdk_feedlist_gdt_native_ad_container);
            LinearLayout linearLayout = (LinearLayout) customContainer.findViewById(R.id.jhsdk_feedlist_gdt_native_ad_ll_container);
            // If the client view already has a parent, it is moved into the container and the
            // container is appended to that parent, so the ad takes the last position rather than
            // the view's old index.
            ViewParent adViewContainerParent = inflateView.getParent();
            if (null != adViewContainerParent) {
                ViewGroup parent = (ViewGroup) adViewContainerParent;
                parent.removeView(inflateView);
                if (null != containerLayoutParams) {
                    linearLayout.addView(inflateView, containerLayoutParams);
                } else {
                    linearLayout.addView(inflateView);
                }
                parent.addView(customContainer);
            } else {
                if (null != containerLayoutParams) {
                    linearLayout.addView(inflateView, containerLayoutParams);
                } else {
                    linearLayout.addView(inflateView);
                }
            }

            //添加额外的可点击视图
            View extraClickView = ClickViewHelper.getExtraClickView(customContainer, adEntity);
            if (null != extraClickView) {
                nativeClickableViews.add(extraClickView);
            }
            // 处理各种事件监听器和回调
            bindNativeAd(layoutParams, nativeClickableViews, adListener, context, customContainer);
            attachPolicy(customContainer, true);
            // Returns the inflated layout, which the caller must use in place of inflateView when
            // that view had no parent.
            return containerLayout;
        }
    }

    /**
     * Registers the container and clickable views with the SDK, then installs a listener that
     * reports events and forwards them to adListener; both bindView paths and GdtNativeAdBinder
     * use it.
     */
    final void bindNativeAd(FrameLayout.LayoutParams layoutParams, List<View> nativeClickableViews, NativeADListener adListener, Context context, NativeAdContainer customContainer) {
        // 注册广告条目的容器和可点击的 clickableViews
        this.nativeAd.bindAdToView(context, customContainer, layoutParams, nativeClickableViews);
        // 监听广告条目的点击、出现（曝光）回调
        this.nativeAd.setNativeAdEventListener(new GdtNativeEventListener(this, adListener, customContainer));
    }

    /**
     * isBinder is true when called from bindView and false when GdtNativeEventListener calls it
     * again on exposure; each call replaces adPolicy and adStrategy.
     */
    final void attachPolicy(View customContainer, boolean isBinder) {
        if (isRecycled()) {
            return;
        }

        Activity activity = AdClientContext.getActivity(adEntity.getClientRequest(), this.activity);
        // A missing activity is only logged, and dispatch still runs with null.
        if (activity == null) {
            if (AdConfig.getInstance().isPrintLogEnabled()) {
                DebugLog.log("activity context not found!!!");
            }
        }

        adPolicy = AdViewDispatcher.getInstance().dispatch(adEntity, activity);
        // clickTarget holds the specificView from the most recent bindView call.
        adStrategy = new NativeViewPolicy(customContainer, this, adPolicy, clickTarget, activity);
        adPolicy.attach(adStrategy, isBinder);
    }

    @Override
    public boolean release() {
        // Tears down in order: the SDK ad, then the strategy, then the policy (reset before
        // release); the response, click target and activity are cleared so the wrapper keeps no
        // references to the UI.
        super.release();

        if (null != nativeAd) {
            nativeAd.destroy();
        }

        if (null != adStrategy) {
            adStrategy.release();
            adStrategy = null;
        }
        if (null != adPolicy) {
            adPolicy.reset();
            adPolicy.release();
            adPolicy = null;
        }
        if (null != adEntity) {
            adEntity = null;
        }
        if (null != clickTarget) {
            clickTarget = null;
        }
        if (null != activity) {
            activity = null;
        }
        return false;
    }

    @Override
    public boolean load(AdLoadListener adLoadListener) {
        new StringBuilder("load enter , isLoaded = ").append(isLoaded()).append(" , title = ").append(getTitle());
        // A null listener does nothing and returns false.
        if (adLoadListener == null) {
            return false;
        }
        if (isVideoAd() && !isLoaded()) {
            // EMPTY is never stored, so getLoadListener keeps returning EMPTY for it.
            if (adLoadListener != AdLoadListener.EMPTY) {
                loadListenerRef = new WeakReference<>(adLoadListener);
            }
            // This object is the preload listener, so the result passes through onLoadCompleted or
            // onLoadError below before reaching the caller.
            VideoPreloader.preloadVideo(nativeAd, this);
            new StringBuilder("preloadVideo after = ").append(isLoaded());
            return true;
        } else {
            // An image ad, or a video that is already loaded, gets its completion callback
            // synchronously, and false is returned.
            adLoadListener.onLoadCompleted();
        }
        return false;
    }

    /**
     * Returns EMPTY when no listener was stored or it has been collected, so the callbacks below
     * never see null.
     */
    private AdLoadListener getLoadListener() {
        if (null == loadListenerRef) {
            return AdLoadListener.EMPTY;
        }
        AdLoadListener encLoadListener = loadListenerRef.get();
        if (null == encLoadListener) {
            return AdLoadListener.EMPTY;
        }
        return encLoadListener;
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public void onLoadCompleted() {
        AdLoadListener adLoadListener = getLoadListener();
        new StringBuilder("onVideoCached enter , title = ").append(getTitle()).append(" , adLoadListener = ")
                .append(adLoadListener);
        // The flag is set before forwarding, so the caller's listener already sees isLoaded as
        // true.
        this.loaded = true;
        adLoadListener.onLoadCompleted();
    }

    @Override
    public void onLoadError(ADError adError) {
        AdLoadListener adLoadListener = getLoadListener();
        new StringBuilder("onVideoCacheFailed enter , title = ").append(getTitle()).append(" , adError = ")
                .append(adError);
        // loaded stays false on error, so a later load call starts the preload again.
        adLoadListener.onLoadError(adError);
    }

    @Override
    public int getDataSource() {
        // Fixed data source value 100 for this adapter.
        return 100;
    }
}
