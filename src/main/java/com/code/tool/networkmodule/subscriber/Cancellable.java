package com.code.tool.networkmodule.subscriber;

/**
 * Handle that lets a caller stop a running request's subscription.
 */
public interface Cancellable {
    void cancel();
}
