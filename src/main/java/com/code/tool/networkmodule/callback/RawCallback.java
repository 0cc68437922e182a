/*
 * Single-method listener for a raw text result or its error message.
 */
package com.code.tool.networkmodule.callback;

/**
 * Receives the body text of a RetrofitRequest, or null and an error message.
 */
public interface RawCallback extends BaseCallback {
    void onResult(String body, String errorMsg);
}
