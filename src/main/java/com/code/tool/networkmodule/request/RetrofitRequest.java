package com.code.tool.networkmodule.request;

import com.code.tool.networkmodule.NetworkManager;
import com.code.tool.networkmodule.callback.BaseCallback;
import com.code.tool.networkmodule.callback.RawCallback;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Request whose raw ResponseBody goes to a RawCallback. Only the URL from getUrl is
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
    public void onResult(final RawCallback callback){
        onResult((BaseCallback)callback);
    }

    @Override
    public void onResult(BaseCallback callback) {
        // Only RawCallback is accepted; any other callback type fails with
        // IllegalArgumentException before a request is made.
        if(!(callback instanceof RawCallback)){
            throw new IllegalArgumentException("callback type is error");
        }
        subscription = NetworkManager.getInstance().request(this, (RawCallback) callback);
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
