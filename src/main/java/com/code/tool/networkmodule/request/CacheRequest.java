package com.code.tool.networkmodule.request;

import android.text.TextUtils;

import com.code.tool.networkmodule.NetworkManager;
import com.code.tool.networkmodule.callback.BaseCallback;
import com.code.tool.networkmodule.callback.DataCallback;
import com.code.tool.networkmodule.callback.ResponseCallback;
import com.code.tool.networkmodule.utils.IoUtils;

import java.lang.reflect.Type;

import rx.Observable;

/**
 * Request whose reply is an ApiResponse and that may be read from or written to a disk cache. It
 * adds a cache mode, a cache timeout and the URL used as the cache key. onResult picks the
 * NetworkManager entry point from the callback type and keeps the returned handle, so that onStart
 * can cancel an earlier call.
 */
public abstract class CacheRequest<S, R extends ApiResponse> extends BaseRequest<S, R> {

    /**
     * Only MODE_NO_CACHE disables caching (see isCacheEnabled); CacheSubscriber decides how the
     * other three modes behave.
     */
    public static final int MODE_NO_CACHE = 0;
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_CACHE_FIRST = 2;
    public static final int MODE_CACHE_ONLY = 3;

    private int cacheMode = MODE_NO_CACHE;
    /**
     * Passed to the cache lookup as the age limit in every enabled mode except MODE_CACHE_ONLY,
     * which passes -1 instead.
     */
    private int cacheTimeout = 60;
    private String url;
    private String fullUrl;

    public boolean isCacheEnabled() {
        return cacheMode != MODE_NO_CACHE;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setFullUrl(String fullUrl){
        this.fullUrl = fullUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * fullUrl wins when non-empty; with url "a/b" and fullUrl null or "", this returns "a/b".
     * CacheSubscriber uses the result as the cache key.
     */
    public String getRequestUrl() {
        return TextUtils.isEmpty(fullUrl) ? url : fullUrl;
    }

    public int getCacheTimeout() {
        return cacheTimeout;
    }

    /**
     * Second generic type argument of the concrete subclass, which CacheSubscriber uses to read
     * cached entries back.
     */
    public Type getResponseType() {
        return IoUtils.getGenericType(this, 1);
    }

    public void setCacheTimeout(int cacheTimeout) {
        this.cacheTimeout = cacheTimeout;
    }

    @Override
    public void onResult(BaseCallback callback) {
        // DataCallback is tested first, so a callback implementing both interfaces takes the
        // DataCallback path; any other type throws before a request is made.
        if(callback instanceof DataCallback){
            subscription = NetworkManager.getInstance().request(this, (DataCallback)callback);
        }else if(callback instanceof ResponseCallback){
            subscription = NetworkManager.getInstance().request(this, (ResponseCallback)callback);
        }else{
            throw new IllegalArgumentException("callback type is error");
        }
    }

    @Override
    public abstract Observable<R> buildObservable(S s);

    @Override
    public void onStart() {
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }
}
