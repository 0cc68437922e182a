/*
 * Base request for endpoints whose reply is an FTBaseResp wrapping a data payload of type R;
 * subclasses only supply buildObservable. The constructor applies the shared client setup, fixed
 * retry, cache, tag and timeout defaults, and refreshes the common headers. Both execute overloads
 * hand the request to RequestSender: one takes a RequestCallback directly, and the other adapts a
 * NetCallback onto it. cancel goes through the same sender. wrapResponse is a static helper that
 * rebuilds a response as JSON with a raw data string spliced into its body.
 */
package com.ps.recycling2c.frameworkmodule.base;

import com.google.gson.Gson;
import com.ps.recycling2c.frameworkmodule.bean.BaseRespBodyBean;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.HeaderHelper;
import com.ps.recycling2c.frameworkmodule.helper.NetworkConfigurer;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;

import rx.Observable;

import com.code.tool.networkmodule.callback.NetCallback;
import com.ps.recycling2c.frameworkmodule.callback.RequestCallback;
import com.code.tool.networkmodule.request.CacheRequest;
import com.code.tool.networkmodule.request.CommonParams;

/**
 * 封装好的request基类
 *
 * @param <S> request
 * @param <R> data (response.body())
 */
public abstract class BaseFTRequest<S, R> extends CacheRequest<S, FTBaseResp<R>> {

    /**
     * Read only by isShowProgress, so setUseCache decides what that method reports.
     */
    private boolean useCache = false;

    public BaseFTRequest() {
        // Runs before the setters below, so any of these same properties it sets are overridden by
        // the values that follow.
        NetworkConfigurer.configureClient(this);


        setMaxRetryCount(0);       // 最大重试次数
        setCacheMode(0);      // 缓存模式
        // The tag is the service URL read at construction time, so a later change to the
        // configured URL does not affect requests already built.
        setTag(ServiceUrlConfig.getServiceUrl());
        setConnectTimeout(15);         // 超时时间
        // 公共请求头
        CommonParams.getInstance().setHeaders(HeaderHelper.getHeaders());
    }

    /**
     * 发起请求，结果交给 callback
     */
    public void execute(RequestCallback<FTBaseResp<R>> callback) {
        RequestSender.send(this, callback);
    }

    /**
     * 发起请求，整个响应交给 NetCallback（失败时 code 在前）
     */
    public void execute(final NetCallback<FTBaseResp<R>> callback) {
        // Adapter from RequestCallback to NetCallback: onResult becomes onSuccess, onError becomes
        // onFail, onErrorWithData becomes onError, and onEnd becomes onFinish.
        execute(new RequestCallback<FTBaseResp<R>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onResult(FTBaseResp<R> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorMsg, String code) {
                // The argument order flips here: NetCallback receives the code first and the
                // message second.
                callback.onFail(code, errorMsg);
            }

            @Override
            public void onErrorWithData(String errorMsg, String code, Object data) {
                callback.onError(code, errorMsg, data);
            }

            @Override
            public void onEnd() {
                callback.onFinish();
            }
        });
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

    /**
     * 把 responseStr 作为 data 放入 responseBody 后生成的 json
     *
     * @return wrapper后的字符串
     */
    public static String wrapResponse(Gson gson, String responseStr, FTBaseResp<String> resp) {
        // Copies the top-level code and message from getTCode and getTCodeMsg, plus the head, and
        // copies only code and message from the body. Both resp and its response body must be
        // non-null.
        FTBaseResp<String> newRsp = new FTBaseResp<>();
        newRsp.setCode(resp.getTCode());
        newRsp.setMessage(resp.getTCodeMsg());
        newRsp.setResponseHead(resp.getResponseHead());
        BaseRespBodyBean<String> oldBodyBean = resp.getResponseBody();
        BaseRespBodyBean<String> newBodyBean = new BaseRespBodyBean<>();
        newBodyBean.setCode(oldBodyBean.getCode());
        newBodyBean.setMessage(oldBodyBean.getMessage());
        newRsp.setResponseBody(newBodyBean);
        // Splices responseStr in verbatim as the first field of responseBody, so it must already
        // be valid JSON. Example: a body serialized as {"code":"0"} with responseStr [1,2] becomes
        // {"data":[1,2],"code":"0"}. replace rewrites every match, not just the first.
        String cacheResponse = gson.toJson(newRsp).replace("responseBody\":{", "responseBody\":{\"data\":" + responseStr + ",");
        return cacheResponse;
    }

    @Override
    public abstract Observable<FTBaseResp<R>> buildObservable(S s);
}
