/*
 * BaseFTRequest variant that adds an abstract onResponse hook, receiving either a typed response
 * or a NetworkException.
 */
package com.ps.recycling2c.frameworkmodule.base;

import com.code.tool.networkmodule.exception.NetworkException;

public abstract class BaseCallbackRequest<S, R, T> extends BaseFTRequest<S, R> {

    /**
     * response 的结果
     */
    public abstract void onResponse(T response, NetworkException exception);
}
