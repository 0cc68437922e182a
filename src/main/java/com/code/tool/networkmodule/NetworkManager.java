/*
 * Central entry point for HTTP calls: a process-wide singleton, configured through init, turns
 * each request object into a Retrofit instance over a fresh OkHttpClient and subscribes an RxJava
 * chain to it. The four request overloads differ in the subscriber and mapper they use: cached
 * data, whole response, raw body, or observable with network progress. Each first checks
 * connectivity and, when offline, reports the no-network message to the callback and returns null
 * instead of a Cancellable. Subscribers are kept in pendingCalls so that cancelRequest and
 * cancelAll can stop them.
 */
package com.code.tool.networkmodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.code.tool.networkmodule.adapter.RxJavaCallAdapterFactory;
import com.code.tool.networkmodule.cache.CacheTransformer;
import com.code.tool.networkmodule.cache.DiskCache;
import com.code.tool.networkmodule.callback.DataCallback;
import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.networkmodule.callback.RawCallback;
import com.code.tool.networkmodule.callback.ResponseCallback;
import com.code.tool.networkmodule.converter.ResponseConverterFactory;
import com.code.tool.networkmodule.exception.ApiException;
import com.code.tool.networkmodule.function.ErrorHandler;
import com.code.tool.networkmodule.function.RawResponseMapper;
import com.code.tool.networkmodule.function.ResponseMapper;
import com.code.tool.networkmodule.intercept.NetworkProgressInterceptor;
import com.code.tool.networkmodule.intercept.ProgressInterceptor;
import com.code.tool.networkmodule.request.ApiResponse;
import com.code.tool.networkmodule.request.BaseRequest;
import com.code.tool.networkmodule.request.CacheRequest;
import com.code.tool.networkmodule.request.CommonParams;
import com.code.tool.networkmodule.request.ObservableRequest;
import com.code.tool.networkmodule.request.RetrofitRequest;
import com.code.tool.networkmodule.subscriber.BaseSubscriber;
import com.code.tool.networkmodule.subscriber.CacheSubscriber;
import com.code.tool.networkmodule.subscriber.CallbackSubscriber;
import com.code.tool.networkmodule.subscriber.Cancellable;
import com.code.tool.networkmodule.subscriber.RawSubscriber;
import com.code.tool.networkmodule.subscriber.ResponseSubscriber;
import com.code.tool.networkmodule.utils.HttpsUtils;
import com.code.tool.networkmodule.utils.IoUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求管理
 */
public class NetworkManager {
    private String baseUrl;
    /**
     * Only init reads this to build cacheDir, so setCacheDirName has an effect only when called
     * before init.
     */
    private String cacheDirName = "pp_net_cache";
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes, read each time a cached request builds its DiskCache, so
     * setCacheSize applies to later requests.
     */
    private long cacheSize = 1024 * 1024 * 5; // 5M
    /**
     * Set by init to the application context; every request overload reads it for the network
     * check, so init must run before any request.
     */
    public Context appContext;
    private CacheTransformer cacheStrategy;
    private File cacheDir;

    private NetworkManager() {
    }

    /**
     * 请求列表
     */
    private Vector<Cancellable> pendingCalls = new Vector<>();

    /**
     * okhttp log
     */
    private boolean logEnabled = false;

    /**
     * Holder idiom: the JVM creates INSTANCE the first time getInstance touches this class, and
     * class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final NetworkManager INSTANCE = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context, String baseUrl) {
        init(context, baseUrl, null);
    }

    public void init(Context context, String baseUrl, CacheTransformer strategy) {
        init(context, baseUrl, strategy, false);
    }

    /**
     * Only this overload does the work, and the shorter ones pass a null strategy and logging off;
     * calling it again replaces every setting, including baseUrl.
     */
    public void init(Context context, String baseUrl, CacheTransformer strategy, boolean logEnabled) {
        appContext = context.getApplicationContext();
        cacheStrategy = strategy;
        this.logEnabled = logEnabled;
        this.baseUrl = baseUrl;
        cacheDir = new File(IoUtils.getCacheRoot(appContext), cacheDirName);
        if (!cacheDir.exists()) { // 即使不用，也创建cache目录
            cacheDir.mkdirs();
        }
    }

    /**
     * 带磁盘缓存的请求
     *
     * @param request  请求参数
     * @param callback 回调
     */
    public <S, T, R extends ApiResponse<T>> Cancellable request(CacheRequest<S, R> request,
                                                                DataCallback<T> callback) {
        // 无网络时直接不请求
        if (!IoUtils.isNetworkAvailable(appContext, request.isCacheEnabled())) {
            if (callback != null) {
                callback.onFailure(ErrorCodes.getMessage(ErrorCodes.RESPONSE_E23000),
                        ErrorCodes.RESPONSE_E23000);
                callback.onFinish();
            }
            return null;
        }

        // A new DiskCache is made for each call from the current cacheDir and cacheSize, with the
        // strategy given at init applied to it.
        DiskCache cache = new DiskCache(cacheDir, cacheSize);
        cache.setTransformer(cacheStrategy);

        CacheSubscriber<T, R> cacheSubscriber = new CacheSubscriber<>(request, cache, callback);
        // buildRetrofit runs as an argument before subscribe's try block, so its exceptions reach
        // the caller of request rather than the subscriber.
        subscribe(buildRetrofit(request, null), request, new ResponseMapper<R, T>(), cacheSubscriber);

        // The subscriber itself is the handle the caller later passes to cancelRequest.
        return cacheSubscriber;
    }

    /**
     * Unlike the cached overload, this one passes false as the network check's second argument and
     * hands the whole ApiResponse to the callback by mapping R to R.
     */
    public <S, R extends ApiResponse> Cancellable request(CacheRequest<S, R> request, ResponseCallback<R> callback) {
        // 无网络时直接不请求
        if (!IoUtils.isNetworkAvailable(appContext, false)) {
            if (callback != null) {
                callback.onFailure(ErrorCodes.getMessage(ErrorCodes.RESPONSE_E23000),
                        ErrorCodes.RESPONSE_E23000);
                callback.onFinish();
            }
            return null;
        }

        CallbackSubscriber<R> callbackSubscriber = new CallbackSubscriber<>(callback);
        subscribe(buildRetrofit(request, null), request, new ResponseMapper<R, R>(), callbackSubscriber);

        return callbackSubscriber;
    }

    /**
     * When offline, the callback gets null as its first argument plus the no-network message; it
     * gets no error code and no onFinish call here.
     */
    public Cancellable request(final RetrofitRequest request, RawCallback callback) {
        if (!IoUtils.isNetworkAvailable(appContext, false)) {
            if (callback != null) {
                callback.onResult(null, ErrorCodes.getMessage(ErrorCodes.RESPONSE_E23000));
            }
            return null;
        }
        final RawSubscriber rawSubscriber = new RawSubscriber(callback);
        // RawResponseMapper gets both the request and the subscriber, and subscribeOnIo skips the
        // request's observe scheduler, so mapping and callbacks stay on the thread that emits the
        // response.
        subscribeOnIo(buildRetrofit(request, null), request, new RawResponseMapper(request, rawSubscriber), rawSubscriber);
        return rawSubscriber;
    }

    public <S, R extends ApiResponse> Cancellable request(final ObservableRequest<S, R> request,
                                                          final NetworkCallback<R> callback) {
        if (!IoUtils.isNetworkAvailable(appContext, false)) {
            if (callback != null) {
                callback.onFailure(ErrorCodes.getMessage(ErrorCodes.RESPONSE_E23000), ErrorCodes.RESPONSE_E23000);
            }
            return null;
        }
        ResponseSubscriber<R> subscriber = new ResponseSubscriber<>(callback);
        // Only this overload adds a NetworkProgressInterceptor built from the callback, and
        // createClient places it after its own progress interceptor.
        subscribe(buildRetrofit(request, new NetworkProgressInterceptor(callback)),
                request, new ResponseMapper<>(), subscriber);
        return subscriber;
    }

    /**
     * Adds the subscriber to pendingCalls before building the chain, so cancelAll can reach it
     * once it is returned. The chain builds the call from the Retrofit service, applies the
     * lifecycle transformer, picks schedulers, lets ErrorHandler decide on resubscription after
     * errors, then maps with func; map comes after observeOn and retryWhen, so it runs on the
     * observe scheduler and its own errors are not retried.
     */
    private <S, R, T> void subscribe(Retrofit retrofit, final BaseRequest<S, R> request,
                                     Func1<R, T> func,
                                     BaseSubscriber<T> subscriber) {
        try {
            pendingCalls.add(subscriber);
            request.buildObservable(retrofit.create(request.getResponseClass()))
                    .compose(request.getLifecycleTransformer())
                    .subscribeOn(request.getSubscribeScheduler())
                    .unsubscribeOn(request.getUnsubscribeScheduler())
                    .observeOn(request.getObserveScheduler())
                    .retryWhen(new ErrorHandler(request))
                    .map(func)
                    .subscribe(subscriber);
        } catch (Exception e) {
            // If building or subscribing throws, the subscriber is dropped from pendingCalls and
            // receives the error through onError.
            Log.getStackTraceString(e);
            pendingCalls.remove(subscriber);
            subscriber.onError(e);
        }
    }

    private <S, R, T> void subscribeOnIo(Retrofit retrofit, final BaseRequest<S, R> request,
                                         Func1<R, T> func,
                                         BaseSubscriber<T> subscriber) {
        try {
            pendingCalls.add(subscriber);
            request.buildObservable(retrofit.create(request.getResponseClass()))
                    .compose(request.getLifecycleTransformer())
                    .subscribeOn(request.getSubscribeScheduler())
                    .unsubscribeOn(request.getUnsubscribeScheduler())
                    .observeOn(Schedulers.immediate())
                    .retryWhen(new ErrorHandler(request))
                    .map(func)
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            pendingCalls.remove(subscriber);
            subscriber.onError(e);
        }
    }

    private OkHttpClient createClient(BaseRequest request, Interceptor networkProgressInterceptor)
            throws ApiException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Every client gets the SSL socket factory and trust manager from HttpsUtils.
        builder.sslSocketFactory(HttpsUtils.getSslSocketFactory(), HttpsUtils.getTrustManager());

        // 设置超时时间
        if (request.getConnectTimeout() > 0) {
            // Values are in seconds, and zero or a negative value leaves OkHttp's default for that
            // timeout.
            builder.connectTimeout(request.getConnectTimeout(), TimeUnit.SECONDS);
        }
        if (request.getReadTimeout() > 0) {
            builder.readTimeout(request.getReadTimeout(), TimeUnit.SECONDS);
        }
        if (request.getWriteTimeout() > 0) {
            builder.writeTimeout(request.getWriteTimeout(), TimeUnit.SECONDS);
        }

        // Application interceptors run in the order added: common params, ProgressInterceptor, the
        // network progress interceptor, then the request's own list.
        if (request.isRetryEnabled()) {
            builder.addInterceptor(CommonParams.getInstance().createInterceptor());
        }
        // This matches the check in buildRetrofit, which rejects show-progress requests that have
        // no converter before this point.
        if (request.isShowProgress() && request.getConverter() != null) {
            builder.addInterceptor(new ProgressInterceptor(request));
        }
        if (networkProgressInterceptor != null) {
            builder.addInterceptor(networkProgressInterceptor);
        }

        List<Interceptor> interceptors = request.getInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        List<Interceptor> networkInterceptors = request.getNetworkInterceptors();
        if (networkInterceptors != null) {
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        // log
        if (logEnabled) {
            // Added last among the network interceptors, so it logs full bodies after the
            // request's own network interceptors have changed them.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addNetworkInterceptor(logging);
        }

        return builder.build();
    }

    /**
     * 根据请求构造网络客户端
     *
     * @param request 请求对象
     * @param networkProgressInterceptor 额外的拦截器
     */
    private Retrofit buildRetrofit(BaseRequest request,
                            Interceptor networkProgressInterceptor)
            throws ApiException {

        // baseUrl
        if (!URLUtil.isHttpsUrl(baseUrl) && !URLUtil.isHttpUrl(baseUrl)) {
            // The global baseUrl must be http or https even when the request carries its own base
            // URL.
            throw ErrorCodes.createHttpException(ErrorCodes.EXCEPTION_12000);
        }

        if (request.isShowProgress() && request.getConverter() == null) {
            throw ErrorCodes.createApiException(ErrorCodes.EXCEPTION_13000);
        }

        // 请求自带的baseUrl优先
        String realBaseUrl;
        if (TextUtils.isEmpty(request.getBaseUrl())) {
            realBaseUrl = baseUrl;
        } else {
            realBaseUrl = request.getBaseUrl();
        }

        // Retrofit requires a base URL ending in '/', so host/api becomes host/api/, while a null
        // URL fails with EXCEPTION_12000.
        if (realBaseUrl != null && !realBaseUrl.endsWith("/")) {
            realBaseUrl = realBaseUrl + "/";
        } else if (realBaseUrl == null) {
            throw ErrorCodes.createHttpException(ErrorCodes.EXCEPTION_12000);
        }

        // Retrofit asks converter factories in the order they were added, so
        // ResponseConverterFactory is tried before the request's cache factory.
        return new Retrofit.Builder()
                .client(createClient(request, networkProgressInterceptor))
                .addConverterFactory(ResponseConverterFactory.create())
                .addConverterFactory(request.getCache())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create(request))
                .baseUrl(realBaseUrl)
                .build();
    }

    /**
     * Each client reads this when it is built, so the change affects only requests made
     * afterwards.
     */
    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * buildRetrofit reads baseUrl on every call, so the new value takes effect from the next
     * request.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getCacheDirName() {
        return cacheDirName;
    }

    public void setCacheDirName(String cacheDirName) {
        this.cacheDirName = cacheDirName;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    /**
     * @param cancellable 停止请求
     * @see NetworkManager#subscribe(Retrofit, BaseRequest, Func1,
     * BaseSubscriber)
     */
    public void cancelRequest(Cancellable cancellable) {
        // A null handle, as returned by an offline request, is ignored.
        if (cancellable != null) {
            cancellable.cancel();
            pendingCalls.remove(cancellable);
        }
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        // Removes each entry through the iterator after cancelling it, so the list is empty when
        // the loop ends.
        Iterator<Cancellable> iterator = pendingCalls.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel();
            iterator.remove();
        }
    }

}
