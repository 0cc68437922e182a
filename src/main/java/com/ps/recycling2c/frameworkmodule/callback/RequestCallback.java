/*
 * Generic in the result type; RequestSender uses it with the whole FTBaseResp envelope, not just
 * its data.
 */
package com.ps.recycling2c.frameworkmodule.callback;

/**
 * What a frameworkmodule request reports to its caller: onStart, then onResult with the whole
 * response or onError/onErrorWithData (message before code), then onEnd.
 */
public interface RequestCallback<T> {
    void onStart();

    void onResult(T result);

    void onError(String errorMsg, String code);

    /**
     * data is typed as Object, so the receiver must cast it.
     */
    void onErrorWithData(String errorMsg, String code, Object data);

    void onEnd();
}
