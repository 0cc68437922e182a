/*
 * Decorates a NativeADData: every getter and every load or lifecycle call goes straight to the
 * wrapped ad, while both bindView overloads replace the client's listener with a
 * CacheExposureInterceptor of the handler, built from the same cache and item. The handler, cache
 * and item are shared with whatever created the wrapper. release removes the item from the cache
 * before releasing the ad, so a released ad no longer sits in the cache.
 */
package com.ellaza.ads.request;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ellaza.ads.base.helper.AdCache;
import com.ellaza.ads.client.AdLoadListener;
import com.ellaza.ads.client.NativeADData;
import com.ellaza.ads.client.NativeADListener;
import com.ellaza.ads.service.cache.CacheItem;

import java.util.List;

/**
 * A cached native ad: it acts as the ad it wraps, and once bound, its exposure takes it out of
 * the cache.
 */
final class CachedNativeAd implements NativeADData {
    private final FeedListAdHandler handler;
    private final NativeADData ad;
    /**
     * The cache and the entry this ad came from; both go to the interceptor, and release uses
     * them.
     */
    private final AdCache<CacheItem<NativeADData>> cache;
    private final CacheItem<NativeADData> item;

    CachedNativeAd(FeedListAdHandler handler, NativeADData ad, AdCache<CacheItem<NativeADData>> cache,
                   CacheItem<NativeADData> item, NativeADData original) {
        this.handler = handler;
        // A non-null original takes precedence over ad, which is then not kept.
        this.ad = original != null ? original : ad;
        this.cache = cache;
        this.item = item;
    }

    @Override
    public View bindView(View inflateView, ViewGroup.LayoutParams containerLayoutParams, FrameLayout.LayoutParams layoutParams,
                         List<View> clickableViews, NativeADListener adListener) {
        // The interceptor is an inner instance of the handler, so along with the client's
        // listener, cache and item it can reach that handler's state.
        return ad.bindView(inflateView, containerLayoutParams, layoutParams, clickableViews,
                handler.new CacheExposureInterceptor(adListener, cache, item));
    }

    @Override
    public View bindView(View inflateView, ViewGroup.LayoutParams containerLayoutParams, FrameLayout.LayoutParams layoutParams,
                         List<View> clickableViews, View specificView, NativeADListener adListener) {
        // Same wrapping as the other overload; specificView is passed through unchanged.
        return ad.bindView(inflateView, containerLayoutParams, layoutParams, clickableViews, specificView,
                handler.new CacheExposureInterceptor(adListener, cache, item));
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDesc() {
        return ad.getDesc();
    }

    @Override
    public List<String> getImageList() {
        return ad.getImageList();
    }

    @Override
    public String getImageUrl() {
        return ad.getImageUrl();
    }

    @Override
    public String getIconUrl() {
        return ad.getIconUrl();
    }

    @Override
    public <T> T getTag() {
        return ad.getTag();
    }

    @Override
    public void attach(Activity activity) {
        ad.attach(activity);
    }

    @Override
    public void resume() {
        ad.resume();
    }

    @Override
    public boolean isAppAd() {
        return ad.isAppAd();
    }

    @Override
    public boolean isVideoAd() {
        return ad.isVideoAd();
    }

    @Override
    public int getDataSource() {
        return ad.getDataSource();
    }

    @Override
    public boolean load(AdLoadListener adLoadListener) {
        return ad.load(adLoadListener);
    }

    @Override
    public boolean isLoaded() {
        return ad.isLoaded();
    }

    @Override
    public boolean isRecycled() {
        return ad.isRecycled();
    }

    /** Also takes the ad out of the cache. */
    @Override
    public boolean release() {
        // The item is removed before the ad is released, so it leaves the cache even if the ad's
        // own release returns false.
        cache.remove(item);
        return ad.release();
    }
}
