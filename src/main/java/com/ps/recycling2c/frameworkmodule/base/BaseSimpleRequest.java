/*
 * Base request for endpoints whose FTBaseResp is used raw, with no declared payload type;
 * subclasses supply buildObservable. It applies the same client setup and defaults as
 * BaseFTRequest but does not touch the common headers. Its execute lets each caller pick the data
 * type through the callback it passes.
 */
package com.ps.recycling2c.frameworkmodule.base;

import com.ps.recycling2c.frameworkmodule.callback.RequestCallback;
import com.code.tool.networkmodule.request.CacheRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.NetworkConfigurer;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;

import rx.Observable;

/**
 * 封装好的request基类
 *
 * @param <S> request
 */
public abstract class BaseSimpleRequest<S> extends CacheRequest<S, FTBaseResp> {

    private boolean useCache = false;

    public BaseSimpleRequest() {
        NetworkConfigurer.configureClient(this);


        setMaxRetryCount(0);       // 最大重试次数
        setCacheMode(0);      // 缓存模式
        setTag(ServiceUrlConfig.getServiceUrl());
        setConnectTimeout(15);         // 超时时间
    }

    /**
     * 发起请求，结果交给 callback；data 按 callback 声明的类型交出
     */
    public <T> void execute(RequestCallback<FTBaseResp<T>> callback) {
        // The raw CacheRequest cast lets a callback typed FTBaseResp<T> be accepted for a raw
        // FTBaseResp request. T is not checked at compile time, so it has to match what the
        // response data really holds.
        RequestSender.send((CacheRequest) this, callback);
    }

    /**
     * 取消正在进行的请求
     */
    public void cancel() {
        RequestSender.cancel(this);
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    @Override
    public boolean isShowProgress() {
        return useCache;
    }

    @Override
    public abstract Observable<FTBaseResp> buildObservable(S s);
}
