/*
 * Serves feed-list native ad requests and keeps a static cache of loaded ads for each code id, so
 * later requests can be answered from it. onRequest reads the request count, cache lifetime and
 * video exposure limit from the response config. When caching applies, it tries to hand cached ads
 * back through a posted CacheTakeTask and skips the network request if enough items remain;
 * otherwise it may reset the loader's request count and calls the processor. On a "loaded" event,
 * handleEvent wraps each live ad in a cache item, swaps the wrappers into the same list, delivers
 * it, and may then recycle the loader.
 */
package com.ellaza.ads.request;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.helper.AdCache;
import com.ellaza.ads.base.log.DebugFlags;
import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.client.NativeADCallbackInterceptor;
import com.ellaza.ads.client.NativeADData;
import com.ellaza.ads.client.NativeADListener;
import com.ellaza.ads.client.feedlist.FeedListNativeADListener;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.service.cache.CacheItem;
import com.ellaza.ads.view.processor.AdProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class FeedListAdHandler extends AdRequest {

    /**
     * Set in onRequest from the caller's listener, with EMPTY as the fallback. handleEvent
     * delivers to it, and releaseIfNeeded swaps it back to EMPTY.
     */
    FeedListNativeADListener listener4;

    /**
     * Server-configured count that onRequest writes over the default of 1. After a cache hit, the
     * network request is skipped only if at least this many items are left in the cache.
     */
    private int requestCount = 1;
    private int cacheCapacity = 25;
    /**
     * Default of 72000 seconds (20 hours). onRequest replaces it from config, and cacheAds copies
     * it into each new item's expireSeconds.
     */
    private int maxCacheSeconds = 3600 * 20;
    /**
     * Static, so cached ads outlive each handler instance. Holds one cache per code id, created
     * lazily by getOrCreateCache and read by getCachedCount.
     */
    private static LinkedHashMap<String, AdCache> cacheMap = new LinkedHashMap<>();
    /**
     * Number of exposures a cached video ad may get before its item is checked for removal.
     * CacheExposureInterceptor reads it through its owner.
     */
    int videoMaxExposedCount = 1;

    private FeedListAdHandler(ADLoader loader) {
        super(loader);
    }

    @Override
    protected final boolean handleEvent(final String eventType, final AdResponse adResponse, final Object eventData) {
        // Only "error" and "loaded" are acted on, and every event type returns true.
        if ("error".equals(eventType)) {
            final ADError adError = (ADError) eventData;
            listener4.onADError(adError);
        } else if ("loaded".equals(eventType)) {

            final List<NativeADData> list = (List<NativeADData>) eventData;

            new StringBuilder("clientFeedNativeListener = ").append(listener4);
            // Caching applies when either the loader or the server response asks for it.
            boolean shouldCache = shouldUseCache(loader, adResponse);
            if (shouldCache) {
                final String codeId = adResponse.getClientRequest().getCodeId();

                final AdCache<CacheItem<NativeADData>> cacheCollection = getOrCreateCache(codeId, cacheCapacity);
                // cacheAds replaces the list's contents with wrapped ads, so the listener below
                // receives the cache wrappers rather than the raw ad objects.
                cacheAds(list, cacheCollection);
            }

            listener4.onAdLoaded(list);

            // Runs after delivery, so the listener already has the ads before it may be replaced
            // with EMPTY.
            releaseIfNeeded();
        }
        return true;
    }

    private void releaseIfNeeded() {
        boolean autoRelease = false;
        if (loader != null) {
            // Auto-release is opted into by bit 2048 of the loader's "com.sdk.key.ESP" parameter;
            // with a null loader nothing is released.
            autoRelease = loader.hasParameterBitValue("com.sdk.key.ESP", 2048);
        }

        DebugFlags.log("FEDLSTNVEADDISCHER", "simpleRecycle enter , is auto release = " + autoRelease);
        if (autoRelease) {
            // Once the loader is recycled, later callbacks on this handler go to the no-op
            // listener.
            listener4 = FeedListNativeADListener.EMPTY;

            AdClientContext.simpleRecycle(loader);
        }
    }

    @Override
    protected final EventBus getEventType() {
        return SdkRegistry.eventBuses.forType(SdkRegistry.FEED_LIST);
    }

    public static boolean load(final ADLoader loader, final AdListeneable listeneable) {
        return new FeedListAdHandler(loader).request(listeneable);
    }

    private static boolean shouldUseCache(ADLoader loader, final AdResponse adResponse) {
        boolean clientSupportFeedCache = loader.isSupportCache();
        boolean serverRequestCache = adResponse.getResponseData().isUseFeedlistCache();
        new StringBuilder("clientSupportCahce = ").append(clientSupportFeedCache).append(" , serverRequestCache = ")
                .append(serverRequestCache);
        return clientSupportFeedCache || serverRequestCache;
    }

    /**
     * Returns 0 for an unknown code id or an empty cache. The count includes expired or recycled
     * items that takeAvailableAds has not yet purged.
     */
    public static int getCachedCount(final ADLoader loader) {
        String codeId = loader.getCodeId();
        AdCache<CacheItem<NativeADData>> cacheCollection = cacheMap.get(codeId);
        return (cacheCollection == null || cacheCollection.isEmpty()) ? 0 : cacheCollection.size();
    }

    @Override
    public final void onRequest(final AdProcessor processor, final AdResponse adResponse,
                                final AdListeneable adListener) throws AdSdkException {
        listener4 = (FeedListNativeADListener) resolveListener(adListener, FeedListNativeADListener.EMPTY);

        // A config failure is only printed. Any of requestCount, maxCacheSeconds and
        // videoMaxExposedCount not yet assigned keep their current values.
        try {
            Sdk3rdConfig sdk3rdConfig = adResponse.getResponseData().getValidConfigBeans();
            requestCount = sdk3rdConfig.getFeedlistRequestCount();

            maxCacheSeconds = sdk3rdConfig.getFeedlistMaxCacheSeconds();

            videoMaxExposedCount = sdk3rdConfig.getFeedlistVideoMaxExposedCount();

            new StringBuilder("request count = ").append(requestCount).append(" , maxCacheTimeSeconds = ")
                    .append(maxCacheSeconds).append(" , videoExporseMaxCount = ").append(videoMaxExposedCount);
        } catch (AdSdkException ex) {
            ex.printStackTrace();
        }

        boolean shouldCache = shouldUseCache(loader, adResponse);
        if (shouldCache) {
            String codeId = loader.getCodeId();
            // The client's own count decides how many cached ads to hand out; requestCount is the
            // server's count.
            int clientRequestCount = loader.getAdRequestCount();
            AdCache<CacheItem<NativeADData>> cacheCollection = getOrCreateCache(codeId, cacheCapacity);
            boolean requestAutoRequest = false;
            if (!cacheCollection.isEmpty()) {
                // Returns exactly clientRequestCount ads or an empty list. Handed-out and stale
                // items are removed only when it succeeds.
                List<NativeADData> good = takeAvailableAds(cacheCollection, clientRequestCount);

                new StringBuilder("tryUseCache total cached size = ").append(cacheCollection.size())
                        .append(" , getlist from cache size = ").append(good.size());

                if (good != null && !good.isEmpty()) {
                    // Cached ads are delivered through the runtime scheduler rather than from
                    // inside this call.
                    RuntimeScheduler.post(new CacheTakeTask(this, good));

                    // Example: requestCount 3, the client takes 2 from a cache of 6 with no stale
                    // items. 4 remain and 4 >= 3, so no network request is made; if only 2
                    // remained, the request would still go out.
                    if (cacheCollection.size() >= requestCount) {
                        requestAutoRequest = true;
                    } else {
                        new StringBuilder("surpse cacheCollection size(").append(cacheCollection.size())
                                .append(") < request3rdSdkCount(").append(requestCount).append(")");
                    }
                }
            }
            // The flag is set only after a cache hit, and returning here skips processor.request.
            if (requestAutoRequest) {
                return;
            }
            if (requestCount > 0) {
                // In caching mode the loader's request count is reset to the server's count before
                // fetching. A non-positive count leaves it unchanged.
                AdClientContext.resetAdRequestCount(loader, requestCount);
                new StringBuilder("reset ad request count,serverRequestCount = ").append(requestCount);
            }

        }

        // Reached when caching is off, the cache could not serve the client, or too few items
        // would remain.
        processor.request(adResponse, adListener);
    }

    @Override
    public final void onError(final ADError adError, final AdListeneable adListener) {
        if (adListener == null) {
            return;
        }

        // Reports to the passed listener rather than listener4, then applies the same optional
        // auto-release.
        FeedListNativeADListener listener = (FeedListNativeADListener) adListener;
        listener.onADError(adError);

        releaseIfNeeded();
    }

    @Override
    protected final boolean runsAsync() {
        return false;
    }

    /**
     * All-or-nothing: collects ads from the front of the cache and reports failure with an empty
     * list.
     */
    private static List<NativeADData> takeAvailableAds(final AdCache<CacheItem<NativeADData>> cacheCollection, final int clientRequestCount) {
        int cacheSize = cacheCollection.size();
        List<NativeADData> availableData = new ArrayList<>();
        new StringBuilder("getAvailableNativeAdDataList requestCount = ").append(clientRequestCount)
                .append(" , total cache size = ").append(cacheSize);
        // The cache cannot hold enough items, so nothing is scanned or removed.
        if (clientRequestCount > cacheSize) {
            return Collections.EMPTY_LIST;
        }
        List<CacheItem<NativeADData>> willRemoveList = new ArrayList<>();
        int expiredCount = 0;
        int recycledCount = 0;
        for (int i = 0; i < cacheSize; i++) {
            CacheItem<NativeADData> cacheItem = cacheCollection.get(i);
            NativeADData cacheData = cacheItem.data;
            // Expired or recycled items are queued for removal, but that removal only happens when
            // the request is fully met.
            if (cacheItem.isExpired() || cacheData.isRecycled()) {
                if (cacheItem.isExpired()) {
                    expiredCount++;
                }
                if (cacheData.isRecycled()) {
                    recycledCount++;
                }
                willRemoveList.add(cacheItem);
                continue;
            }

            // Once enough ads are collected, the loop keeps scanning only to find stale items.
            if (availableData.size() < clientRequestCount) {
                // Video ads that are not yet loaded are skipped and stay cached for a later
                // request.
                if (cacheData.isVideoAd() && !cacheData.isLoaded()) {
                    continue;
                }
                new StringBuilder("available item = ").append(cacheItem).append(" , cacheData.title = ")
                        .append(cacheData.getTitle()).append(" , cacheData.isRecycled = ").append(cacheData.isRecycled());
                availableData.add(cacheItem.data);
                willRemoveList.add(cacheItem);
            }
        }

        int willRemoveListSize = willRemoveList.size();
        new StringBuilder("getAvailableNativeAdDataList willRemoveListSize = ").append(willRemoveListSize)
                .append(" , expiredCount = ").append(expiredCount).append(" , recycledCount = ").append(recycledCount);
        // Example: the client asks for 3 and the cache holds 5, of which 2 are expired and 1 is an
        // unloaded video. Only 2 are available, so an empty list comes back and the cache is left
        // unchanged.
        if (clientRequestCount > availableData.size()) {
            return Collections.EMPTY_LIST;
        }
        if (willRemoveList.size() > 0) {
            cacheCollection.removeAll(willRemoveList);
        }
        return availableData;
    }

    /**
     * An existing cache is returned as is, whatever capacity is passed.
     */
    private static AdCache<CacheItem<NativeADData>> getOrCreateCache(final String codeId, final int cacheCapacity) {
        AdCache<CacheItem<NativeADData>> cacheCollection = null;
        if (cacheMap.containsKey(codeId)) {
            cacheCollection = cacheMap.get(codeId);
        } else {
            cacheCollection = AdCache.create(cacheCapacity);
            cacheMap.put(codeId, cacheCollection);
        }

        return cacheCollection;
    }

    private boolean cacheAds(final List<NativeADData> realDataList, final AdCache<CacheItem<NativeADData>> cacheCollection) {

        List<CachedNativeAd> cachedNativeAdDatas = new ArrayList<>();
        for (int i = 0; i < realDataList.size(); i++) {
            NativeADData nativeADData_new = realDataList.get(i);

            // Recycled ads are dropped entirely, because the list is rebuilt from the wrappers
            // only.
            if (nativeADData_new.isRecycled()) {
                continue;
            }

            CacheItem<NativeADData> cacheItem = CacheItem.obtain();
            cacheItem.timestamp = System.currentTimeMillis();
            // Each item takes its limits from this handler's config at caching time.
            cacheItem.exposureLimit = videoMaxExposedCount;
            cacheItem.expireSeconds = maxCacheSeconds;
            CachedNativeAd cachedNativeAdData = new CachedNativeAd(FeedListAdHandler.this, nativeADData_new, cacheCollection, cacheItem, nativeADData_new);

            // Item and wrapper reference each other: the item stores the wrapper, which was built
            // with the item.
            cacheItem.data = cachedNativeAdData;

            new StringBuilder("put cache,title = ").append(nativeADData_new.getTitle());

            cacheCollection.add(cacheItem);

            cachedNativeAdDatas.add(cachedNativeAdData);

        }

        new StringBuilder("total cache size = ").append(cacheCollection.size());

        // Rewrites the caller's list in place, so handleEvent's list now holds only the wrappers.
        realDataList.clear();
        realDataList.addAll(cachedNativeAdDatas);

        boolean enableImmediateRequest = false;

        return enableImmediateRequest;
    }

    /**
     * Hooks the exposure callback of a cached ad so that its cache item can be evicted once the ad
     * has been shown enough.
     */
    final class CacheExposureInterceptor extends NativeADCallbackInterceptor {

        private FeedListAdHandler owner;
        private AdCache<CacheItem<NativeADData>> cache;
        private CacheItem<NativeADData> cacheItem;

        public CacheExposureInterceptor(final NativeADListener serverListener,
                                        final AdCache<CacheItem<NativeADData>> cache,
                                        final CacheItem<NativeADData> cacheItem) {
            super(serverListener);

            // Keeping the owner lets videoMaxExposedCount be read at exposure time instead of
            // being copied at construction.
            owner = FeedListAdHandler.this;
            this.cache = cache;
            this.cacheItem = cacheItem;
        }

        @Override
        protected final void onCallbackADClickedBefore() {
        }

        /**
         * Kept for each interceptor, so it counts exposures of a single cache item.
         */
        private int exposedCount = 0;

        @Override
        protected final void onCallbackADExposedBefore() {
            NativeADData cacheData = cacheItem.data;

            new StringBuilder("onCallbackADExposedBefore enter, adTitle = ").append(cacheData.getTitle());

            if (cacheData.isVideoAd()) {
                exposedCount++;

                // Example: with a limit of 3, the first two exposures return here and the third
                // falls through to removal. Non-video ads reach the removal check on their first
                // exposure.
                if (owner.videoMaxExposedCount > exposedCount) {
                    new StringBuilder("continue to use(video ad , exposedCount = ").append(exposedCount)
                            .append(") , videoExporseMaxCount = ").append(owner.videoMaxExposedCount);
                    return;
                }
            }

            // The cache's shouldRemove decides whether the item goes; if it declines, the item
            // stays cached.
            if (cache.shouldRemove(cacheItem)) {
                cache.remove(cacheItem);
                new StringBuilder("remove it(").append(cacheData.getTitle())
                        .append(") , reason exposed ,surplus size = ").append(cache.size());
            }
        }
    }
}
