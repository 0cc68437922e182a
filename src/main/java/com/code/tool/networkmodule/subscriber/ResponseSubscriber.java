/*
 * Forwards a parsed response R to a NetworkCallback. onStart notifies the callback, each onNext
 * calls its onSuccess and then onFinish, and failures reach it through the inherited onError.
 * Because onNext is replaced, neither onSuccess nor handleResponse is reached from onNext in this
 * class.
 */
package com.code.tool.networkmodule.subscriber;

import android.util.Log;

import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.networkmodule.request.ApiResponse;

/**
 * Extends the raw BaseSubscriber, so onSuccess and onNext take Object and cast to R unchecked.
 */
public class ResponseSubscriber<R extends ApiResponse> extends  BaseSubscriber {

    private NetworkCallback<R> callback;

    @Override
    protected void onSuccess(Object o) {
        // handleResponse does nothing in this class, so nothing happens on this path.
        handleResponse((R)o);
    }

    /**
     * Replaces the base onNext: delivery goes through deliverResponse, which calls onFinally but
     * not NetworkManager.cancelRequest.
     */
    @Override
    public void onNext(Object o) {
        deliverResponse((R)o);
    }

    public ResponseSubscriber(NetworkCallback<R> callback) {
        this.callback=callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            callback.onStart();
        }
    }

    public void deliverResponse(R response) {

        if (callback != null) {
            Log.i("upload--", "onNext");
            callback.onSuccess(response);
        }
        onFinally();
    }

    protected void handleResponse(R response) {

    }

    @Override
    protected void onException(Throwable e) {

    }

    @Override
    protected void onFailure(String errorCode, String errorMsg) {
        if (callback != null) {
            // The callback takes the message before the code, the reverse of this method's
            // parameters.
            callback.onFailure(errorMsg, errorCode);
        }
    }

    @Override
    protected void onFailureWithData(String errorCode, String errorMsg, Object errordata) {
        // The error data is dropped here; only the code and message reach the callback.
        onFailure(errorCode, errorMsg);
    }

    @Override
    protected void onFinally() {

        if (callback != null) {
            callback.onFinish();
        }
    }

}
