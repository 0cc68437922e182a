/*
 * Lifecycle listener for ObservableRequest responses. NetworkProgressInterceptor delivers its
 * onProgress calls on the main thread during upload.
 */
package com.code.tool.networkmodule.callback;

/**
 * Receives the response R of an ObservableRequest, with upload progress on the way.
 */
public interface NetworkCallback<R> extends BaseCallback {
    void onStart();

    /**
     * @param total   bytes to send, -1 when unknown
     * @param current bytes sent so far
     */
    void onProgress(long total, long current);

    void onSuccess(R response);

    void onFailure(String errorMsg, String errorCode);

    void onFinish();
}
