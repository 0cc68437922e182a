/*
 * Callback for cached data. It has separate entry points for the stored copy (onCache) and the
 * network copy (onSuccess), plus failure forms with and without data.
 */
package com.code.tool.networkmodule.callback;

/**
 * Receives the data (TData) of a cached request: onCache with the cached copy, onSuccess with the
 * network copy. Failures pass the message before the code.
 */
public interface DataCallback<T> extends BaseCallback {
    void onStart();

    void onCache(T data);

    void onSuccess(T data);

    void onFailure(String errorMsg, String errorCode);

    void onFailureWithData(String errorMsg, String errorCode, Object data);

    void onFinish();
}
