/*
 * Lifecycle listener for a whole typed response, with a failure form that also carries the
 * response data.
 */
package com.code.tool.networkmodule.callback;

/**
 * Receives the whole response R. Failures pass the message before the code.
 */
public interface ResponseCallback<R> extends BaseCallback {
    void onStart();

    void onSuccess(R response);

    void onFailure(String errorMsg, String errorCode);

    void onFailureWithData(String errorMsg, String errorCode, Object data);

    void onFinish();
}
