/*
 * Bridges NetworkManager's ResponseCallback to the frameworkmodule RequestCallback, one call at a
 * time. It stores the returned subscription on the request so cancel can stop it later. A request
 * object holds at most one live subscription, because send cancels the old one first. The class
 * has only static methods.
 */
package com.ps.recycling2c.frameworkmodule.base;

import com.code.tool.networkmodule.NetworkManager;
import com.ps.recycling2c.frameworkmodule.callback.RequestCallback;
import com.code.tool.networkmodule.callback.ResponseCallback;
import com.code.tool.networkmodule.request.BaseRequest;
import com.code.tool.networkmodule.request.CacheRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

/**
 * Sends a request through NetworkManager and hands its outcome to the caller's callback:
 * onStart, then onResult with the whole response or onError/onErrorWithData, then onEnd.
 */
public class RequestSender {

    /**
     * Private, so the class is never instantiated.
     */
    private RequestSender() {
    }

    /**
     * Package-private, so only classes in this package can send.
     */
    static <S, T> void send(CacheRequest<S, FTBaseResp<T>> request,
                            final RequestCallback<FTBaseResp<T>> callback) {
        // Cancels a request this object still has running before the new one starts.
        cancel(request);
        // Stores the subscription NetworkManager returns on the request; cancel reads it from
        // there later.
        request.setSubscription(NetworkManager.getInstance().request(request,
                new ResponseCallback<FTBaseResp<T>>() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(FTBaseResp<T> response) {
                        callback.onResult(response);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        // Passes message first and code second, the same order RequestCallback
                        // uses.
                        callback.onError(errorMsg, errorCode);
                    }

                    @Override
                    public void onFailureWithData(String errorMsg, String errorCode, Object data) {
                        callback.onErrorWithData(errorMsg, errorCode, data);
                    }

                    @Override
                    public void onFinish() {
                        callback.onEnd();
                    }
                }));
    }

    public static void cancel(BaseRequest<?, ?> request) {
        // No subscription means there is nothing to cancel. Clearing it afterwards turns a second
        // cancel into a no-op.
        if (request.getSubscription() != null) {
            NetworkManager.getInstance().cancelRequest(request.getSubscription());
            request.setSubscription(null);
        }
    }
}
