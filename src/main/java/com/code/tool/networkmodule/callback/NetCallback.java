/*
 * Lifecycle listener for a request; unlike the callback types above, it extends nothing.
 */
package com.code.tool.networkmodule.callback;

/**
 * Callback with the code before the message: onFail for a failure, onError for a failure that
 * carries data.
 */
public interface NetCallback<T> {
    void onStart();

    void onSuccess(T response);

    void onFail(String code, String msg);

    void onError(String code, String msg, Object data);

    void onFinish();
}
