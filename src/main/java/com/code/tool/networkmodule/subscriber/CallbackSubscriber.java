package com.code.tool.networkmodule.subscriber;

import com.code.tool.networkmodule.callback.ResponseCallback;
import com.code.tool.networkmodule.request.ApiResponse;

/**
 * Passes subscriber events to a ResponseCallback, handing over the whole response object on
 * success; a null callback is tolerated throughout.
 */
public class CallbackSubscriber<R extends ApiResponse> extends BaseSubscriber<R> {

    private ResponseCallback<R> callback;

    public CallbackSubscriber(ResponseCallback<R> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Empty, so the failure reported is decided by BaseSubscriber's exception mapping alone.
     */
    @Override
    protected void onException(Throwable e) {

    }

    @Override
    protected void onFailure(String errorCode, String errorMsg) {
        // The order of the arguments changes here: the callback takes the message first, then the
        // code.
        if (callback != null) {
            callback.onFailure(errorMsg, errorCode);
        }
    }

    @Override
    protected void onFailureWithData(String errorCode, String errorMsg, Object errordata) {
        if (callback != null) {
            callback.onFailureWithData(errorMsg, errorCode, errordata);
        }
    }

    @Override
    protected void onSuccess(R t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    protected void onFinally() {
        if (callback != null) {
            callback.onFinish();
        }
    }
}
