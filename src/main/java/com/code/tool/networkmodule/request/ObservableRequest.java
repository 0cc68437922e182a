package com.code.tool.networkmodule.request;

import com.code.tool.networkmodule.NetworkManager;
import com.code.tool.networkmodule.callback.BaseCallback;
import com.code.tool.networkmodule.callback.NetworkCallback;

import rx.Observable;

/**
 * Request whose result goes to a NetworkCallback through NetworkManager; the handle it returns is
 * kept so onStart can cancel the previous call.
 */
public abstract class ObservableRequest<S, R extends ApiResponse> extends BaseRequest<S, R> {

    /**
     * Typed overload that forwards, so callers get compile-time checking of the callback type.
     */
    public void onResult(NetworkCallback<R> callback){
        onResult((BaseCallback)callback);
    }
    @Override
    public void onResult(BaseCallback callback) {
        // Any other callback type fails with IllegalArgumentException before a request is made.
        if(!(callback instanceof NetworkCallback)){
            throw new IllegalArgumentException("callback type is error");
        }
        subscription = NetworkManager.getInstance().request(this, (NetworkCallback) callback);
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
