package com.ps.recycling2c.frameworkmodule.base;

import com.code.tool.networkmodule.e.CacheRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.NetworkConfigurer;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;

import rx.e_2;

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

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    @Override
    public boolean isShowProgress() {
        return useCache;
    }

    @Override
    public abstract e_2<FTBaseResp> buildObservable(S s);
}
