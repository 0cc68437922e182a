/*
 * Wraps a client listener so that a subclass hook runs first for every exposure and click, and
 * only then forwards the callback. Errors pass straight through without a hook.
 */
package com.ellaza.ads.client;

/**
 * Forwards native ad callbacks to the client's listener, running a hook before exposure and
 * click callbacks.
 */
public abstract class NativeADCallbackInterceptor implements NativeADListener {
    private final NativeADListener listener;

    public NativeADCallbackInterceptor(NativeADListener listener) {
        this.listener = listener;
    }

    protected abstract void onCallbackADClickedBefore();

    protected abstract void onCallbackADExposedBefore();

    @Override
    public void onADExposed() {
        // The hook runs even when no client listener was given, so its work does not depend on the
        // client having a listener.
        onCallbackADExposedBefore();
        if (listener != null) {
            listener.onADExposed();
        }
    }

    @Override
    public void onADClicked() {
        onCallbackADClickedBefore();
        if (listener != null) {
            listener.onADClicked();
        }
    }

    @Override
    public void onADError(ADError adError) {
        if (listener != null) {
            listener.onADError(adError);
        }
    }
}
