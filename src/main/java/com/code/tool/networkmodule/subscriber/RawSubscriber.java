/*
 * Adapts BaseSubscriber outcomes to a single RawCallback.onResult call.
 */
package com.code.tool.networkmodule.subscriber;

import com.code.tool.networkmodule.callback.RawCallback;

/**
 * Hands the body text of a RetrofitRequest to a RawCallback: onResult(text, null) on success,
 * onResult(null, message) on failure.
 */
public class RawSubscriber extends BaseSubscriber<String> {
    private final RawCallback callback;

    public RawSubscriber(RawCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSuccess(String body) {
        // With a null callback, every outcome is a no-op.
        if (callback != null) {
            callback.onResult(body, null);
        }
    }

    @Override
    protected void onFailure(String errorCode, String errorMsg) {
        if (callback != null) {
            // Only the message is passed on; the error code is dropped.
            callback.onResult(null, errorMsg);
        }
    }

    @Override
    protected void onFailureWithData(String errorCode, String errorMsg, Object errordata) {
        // Failures with data are reported like plain failures, and the data is dropped.
        onFailure(errorCode, errorMsg);
    }

    /**
     * This override reports nothing to the callback itself.
     */
    @Override
    protected void onException(Throwable e) {
    }

    @Override
    protected void onFinally() {
    }
}
