package com.code.tool.networkmodule.e;

import com.code.tool.networkmodule.NetworkManager;
import com.code.tool.networkmodule.b.BaseCallback;
import com.code.tool.networkmodule.b.ResponseBodyCallback;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Request whose raw ResponseBody goes to a ResponseBodyCallback. Only the URL from getUrl is
 * passed to ApiService.fetch.
 */
public abstract class RetrofitRequest extends BaseRequest<ApiService, ResponseBody> {

    @Override
    public Observable<ResponseBody> buildObservable(ApiService apiService) {
        return apiService.fetch(getUrl());
    }

    /**
     * 这里的回调是采用OKhttp的方式返回回调
     */
    public void onResult(final ResponseBodyCallback callback){
        onResult((BaseCallback)callback);
    }

    @Override
    public void onResult(BaseCallback callback) {
        // Only ResponseBodyCallback is accepted; any other callback type fails with
        // IllegalArgumentException before a request is made.
        if(!(callback instanceof ResponseBodyCallback)){
            throw new IllegalArgumentException("callback type is error");
        }
        subscription = NetworkManager.getInstance().request(this, (ResponseBodyCallback) callback);
    }

    /**
     * Cancels and drops any request already started by this object.
     */
    @Override
    public void onStart() {
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }

    public abstract String getUrl();

    public abstract String getCacheKey();

    public abstract String getBaseUrl();

    public abstract boolean isCacheEnabled();
}
