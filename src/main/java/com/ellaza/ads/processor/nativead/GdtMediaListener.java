/*
 * Holds the client's media listener for GDT's video callbacks. Both listener types share a simple
 * name, so full names tell them apart.
 */
package com.ellaza.ads.processor.nativead;

/**
 * GDT video callbacks for the client's media listener.
 */
final class GdtMediaListener implements com.qq.e.ads.nativ.NativeADMediaListener {
    private final com.ellaza.ads.client.media.NativeADMediaListener listener;

    GdtMediaListener(com.ellaza.ads.client.media.NativeADMediaListener listener) {
        this.listener = listener;
    }
}
