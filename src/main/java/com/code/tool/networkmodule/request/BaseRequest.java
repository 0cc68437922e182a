/*
 * Holds the per-request settings that the code building and running a call reads back through
 * getters: timeouts, retry limits, interceptors, JSON converter, cache factory, HTTPS certificate,
 * schedulers and an optional lifecycle transformer. Subclasses supply buildObservable, which turns
 * a service object S into an Observable of R. They also implement the RequestCallback methods
 * onResult and onStart. The protected subscription field is shared with them: onResult stores the
 * handle NetworkManager returns, and onStart cancels it. Every setting has a default, so only the
 * ones that differ need setting.
 */
package com.code.tool.networkmodule.request;

import com.code.tool.networkmodule.ErrorCodes;
import com.code.tool.networkmodule.JsonParser;
import com.code.tool.networkmodule.RequestCallback;
import com.code.tool.networkmodule.cache.CacheFactories;
import com.code.tool.networkmodule.cache.CacheFactory;
import com.code.tool.networkmodule.exception.ApiException;
import com.code.tool.networkmodule.subscriber.Cancellable;
import com.code.tool.networkmodule.utils.HttpsCertificate;
import com.code.tool.networkmodule.utils.IoUtils;
import com.code.tool.networkmodule.utils.SslUtils;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 所有请求的基类
 */
public abstract class BaseRequest<S, R>
        implements RequestCallback {

    private JsonParser converter;
    private CacheFactory cache;
    private HttpsCertificate certificate;
    /**
     * Null means no lifecycle binding; getLifecycleTransformer then returns a pass-through.
     */
    private LifecycleTransformer<R> lifecycle;

    /**
     * Handle of the call in flight; subclasses assign it in onResult and cancel it in onStart.
     */
    protected Cancellable subscription = null;

    private int connectTimeout = 10;
    private int readTimeout = 10;
    private int retryCount = 0; // 网络请求重试次数
    private int maxRetryCount = 2;  // 默认2次重试
    private long retryDelay = 3000; //默认3秒重连时间
    /**
     * Unlike the two timeouts above, which default to 10, this defaults to 3000; the unit is
     * whatever the code applying these values uses.
     */
    private int writeTimeout = 3000;
    private List<Interceptor> interceptors = null;
    private List<Interceptor> networkInterceptors = null;
    private String tag = null;

    public abstract Observable<R> buildObservable(S s);

    /**
     * Always returns a non-null transformer, so callers can compose with it without a null check;
     * without a lifecycle the Observable passes through unchanged.
     */
    public Observable.Transformer<R, R> getLifecycleTransformer() {
        if (this.lifecycle != null) {
            return lifecycle;
        }
        return new Observable.Transformer<R, R>() {
            @Override
            public Observable<R> call(Observable<R> observable) {
                return observable;
            }
        };
    }

        /**
         * 指定是否使用请求的生命周期
         * 在rxjava 可以指定observable的生命周期，一旦当observable停止时，需要取消请求
         */
    public void setLifecycle(LifecycleTransformer<R> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public JsonParser getConverter() {
        return converter;
    }

    public void setConverter(JsonParser converter) {
        this.converter = converter;
    }

    /**
     * With no CacheFactory set, CacheFactories.create(this) runs again on every call, because the
     * result is not stored in the field.
     */
    public Converter.Factory getCache() {
        return cache == null ?
                CacheFactories.create(this) : cache;
    }

    public void setCache(CacheFactory cache) {
        this.cache = cache;
    }

    /**
     * Hook for subclasses; the base request asks for no progress display.
     */
    public boolean isShowProgress() {
        return false;
    }

    /**
     * Base URL of this request; null or empty uses the one NetworkManager was given.
     */
    public String getBaseUrl() {
        return null;
    }

    public void setCertificate(HttpsCertificate certificate) {
        this.certificate = certificate;
    }

    /**
     * Reads the first generic type argument of the concrete subclass through IoUtils; any
     * exception from that lookup turns into null, so callers must handle a null class.
     */
    public Class<S> getResponseClass(){
        Class<S> result;
        try {
            result = (Class<S>) IoUtils.getGenericType(this, 0);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public boolean needsCertificate() {
        return false;
    }

    /**
     * Does nothing unless needsCertificate is overridden to return true; then a missing
     * certificate throws the exception ErrorCodes builds for NATIVE_EXCEPTION_11000 before the
     * builder is touched.
     */
    public void applyCertificate(OkHttpClient.Builder builder) throws ApiException {
        if (needsCertificate()) {
            if (certificate == null) {
                throw ErrorCodes.createHttpException("NATIVE_EXCEPTION_11000");
            }
            SslUtils.setCertificate(builder, certificate);
        }
    }

    /**
     * Subscription and unsubscription default to the io scheduler; override either to move the
     * network work elsewhere.
     */
    public Scheduler getSubscribeScheduler() {
        return  Schedulers.io();
    }

    public Scheduler getUnsubscribeScheduler() {
        return Schedulers.io();
    }

    /**
     * 指定回调线程
     */
    public Scheduler getObserveScheduler() {
        // Results are delivered on the Android main thread by default, so callbacks may touch
        // views.
        return AndroidSchedulers.mainThread();
    }

      public Cancellable getSubscription() {
          return subscription;
      }
    public void setSubscription(Cancellable subscription) {
        this.subscription = subscription;
    }
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * Always true here; a subclass overrides this to turn retries off.
     */
    public boolean isRetryEnabled() {
        return true;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    /**
     * Returned as stored, not copied; the default is null.
     */
    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public void setNetworkInterceptors(List<Interceptor> networkInterceptors) {
        this.networkInterceptors = networkInterceptors;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
