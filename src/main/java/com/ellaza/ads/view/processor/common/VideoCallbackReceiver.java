/*
 * A listener implementing this receives an AdReadyListener through callback.
 */
package com.ellaza.ads.view.processor.common;

/**
 * A reward video listener that also wants to know when the video can be shown.
 */
public interface VideoCallbackReceiver {
    void callback(AdReadyListener readyListener);
}
