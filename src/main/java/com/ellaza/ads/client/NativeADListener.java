/*
 * Callbacks the SDK calls when a bound native ad is exposed, clicked or fails.
 */
package com.ellaza.ads.client;

/**
 * Interaction callbacks of one bound native ad.
 */
public interface NativeADListener {
    void onADExposed();

    void onADClicked();

    void onADError(ADError adError);
}
