/*
 * Base for upload requests answered with an FTBaseResp. The constructor applies shared client
 * configuration, disables retries, tags the request with the service URL and sets a connect
 * timeout of 15. execute cancels any earlier run of this same request before starting, so a repeat
 * call restarts the upload instead of overlapping it. Subclasses supply the observable.
 */
package com.ps.recycling2c.frameworkmodule.upload;

import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.networkmodule.request.ObservableRequest;
import com.ps.recycling2c.frameworkmodule.base.RequestSender;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.NetworkConfigurer;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;

import rx.Observable;

/**
 * 上传的网络请求的接口的基类
 */
public abstract class BaseUploadRequest<S, R> extends ObservableRequest<S, FTBaseResp<R>> {
    private boolean enabled = false;

    public BaseUploadRequest() {
        NetworkConfigurer.configureClient(this);
        setMaxRetryCount(0);
        setTag(ServiceUrlConfig.getServiceUrl());
        setConnectTimeout(15);
    }

    /**
     * 发起上传，进度和结果交给 callback
     */
    public void execute(NetworkCallback<FTBaseResp<R>> callback) {
        // Cancelling first means a second execute replaces the running upload.
        RequestSender.cancel(this);
        onResult(callback);
    }

    /**
     * 取消正在进行的上传
     */
    public void cancel() {
        RequestSender.cancel(this);
    }

    /**
     * 设置是否显示浮动的进度条
     */
    public void setEnabled(boolean enable) {
        // The flag starts false, so no floating progress indicator shows unless it is enabled
        // here.
        enabled = enable;
    }

    @Override
    public boolean isShowProgress() {
        return enabled;
    }

    @Override
    public abstract Observable<FTBaseResp<R>> buildObservable(S service);
}
