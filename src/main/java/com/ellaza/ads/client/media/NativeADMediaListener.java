package com.ellaza.ads.client.media;

/**
 * Client listener for a native ad's video playback.
 */
public interface NativeADMediaListener {
}
