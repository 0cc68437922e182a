/*
 * Two-step request listener: onStart when the request begins, then onResult with the outcome.
 */
package com.code.tool.networkmodule;

import com.code.tool.networkmodule.callback.BaseCallback;

/**
 * onStart reports that a request began; onResult carries its outcome.
 */
public interface RequestCallback {
    void onStart();
    void onResult(BaseCallback result);

}
