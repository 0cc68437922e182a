package com.code.tool.networkmodule.subscriber;

import android.text.TextUtils;
import android.util.Log;

import com.code.tool.networkmodule.cache.CacheResult;
import com.code.tool.networkmodule.cache.DiskCache;
import com.code.tool.networkmodule.callback.DataCallback;
import com.code.tool.networkmodule.request.ApiResponse;
import com.code.tool.networkmodule.request.CacheRequest;

import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Subscriber for a CacheRequest that reads the disk cache before the network call and writes
 * successful replies back to it, under the key getRequestUrl. The cache is opened in onStart only
 * when caching applies, and closed in every onFinally. On a usable hit, the mode decides whether
 * the network subscription is dropped. Callback events are forwarded as the payload T, not the
 * whole response.
 */
public class CacheSubscriber<T, R extends ApiResponse<T>> extends BaseSubscriber<R> {

    private DataCallback<T> callback;
    private CacheRequest request;
    private DiskCache cache;

    public CacheSubscriber(@Nonnull CacheRequest request, @Nonnull DiskCache cache,
                           DataCallback<T> callback) {
        this.callback = callback;
        this.request = request;
        this.cache = cache;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback hears onStart before any cache read, so onCache always comes after it.
        if (callback != null) {
            callback.onStart();
        }
        if (shouldUseCache()) {
            openCache();
            int mode = this.request.getCacheMode();
            // MODE_CACHE_ONLY passes -1 as the age limit and the others pass getCacheTimeout; the
            // last argument is true only for MODE_DEFAULT.
            CacheResult cacheResult = cache.getObject(request.getRequestUrl(),
                    CacheRequest.MODE_CACHE_ONLY == mode ? -1 : request.getCacheTimeout(), request.getResponseType(),
                    CacheRequest.MODE_DEFAULT == mode);
            // A hit counts only if both the entry and its payload are non-null; otherwise the
            // subscription stays active in every mode.
            if (cacheResult != null && cacheResult.getData() != null
                    && ((ApiResponse) cacheResult.getData()).getTData() != null) {
                if (callback != null) {
                    callback.onCache((T) ((ApiResponse) cacheResult.getData()).getTData());
                }
                // After onCache, the network call is dropped unless the mode is MODE_CACHE_FIRST
                // and the entry has expired; for example, a MODE_DEFAULT hit unsubscribes here,
                // while an expired MODE_CACHE_FIRST hit goes on to the network.
                if (CacheRequest.MODE_CACHE_FIRST != mode || !cacheResult.isExpired()) {
                    this.unsubscribe();
                    this.onFinally();
                }
        }
        }
    }

    @Override
    protected void onException(Throwable e) {
        // Any error deletes the cached entry for this URL, so a later request will not be served
        // that entry.
        if (shouldUseCache()) {
            cache.remove(request.getRequestUrl());
        }
    }

    @Override
    protected void onFailure(String errorCode, String errorMsg) {
        if (callback != null) {
            callback.onFailure(errorMsg, errorCode);
        }
    }

    @Override
    protected void onFailureWithData(String errorCode, String errorMsg, Object errordata) {
        if (callback != null) {
            callback.onFailureWithData(errorMsg, errorCode, errordata);
        }
    }

    @Override
    protected void onSuccess(R t) {
        T data = t.getTData();
        if (callback != null) {
            callback.onSuccess(data);
        }
        // Stores the whole response R, not just its payload, because onStart reads entries back as
        // ApiResponse using getResponseType.
        if (shouldUseCache()) {
            cache.putObject(request.getRequestUrl(), t);
        }
    }

    @Override
    protected void onFinally() {
        // Runs on a cache hit and after network results; it always closes the cache, even when
        // caching did not apply.
        if (callback != null) {
            callback.onFinish();
        }
        closeCache();
    }

    protected boolean openCache() {
        try {
            cache.open();
            return true;
        } catch (IOException e) {
            Log.getStackTraceString(e);
            return false;
        }
    }

    protected boolean shouldUseCache() {
        // Needs caching enabled and a non-empty URL; with CacheRequest's own getRequestUrl, which
        // falls back to url, this holds exactly when getRequestUrl is non-empty.
        return request.isCacheEnabled() &&
                (!TextUtils.isEmpty(request.getRequestUrl()) || !TextUtils.isEmpty(request.getUrl()));
    }

    /**
     * A failed flush is logged and does not stop the close attempt; the return value reports only
     * whether close succeeded.
     */
    protected boolean closeCache() {
        try {
            cache.flush();
        } catch (IOException e) {
            Log.getStackTraceString(e);
        }
        try {
            cache.close();
            return true;
        } catch (IOException e) {
            Log.getStackTraceString(e);
            return false;
        }
    }
}
