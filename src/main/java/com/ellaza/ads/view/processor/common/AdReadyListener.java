package com.ellaza.ads.view.processor.common;

/**
 * Handed over when a reward video is ready.
 */
public interface AdReadyListener {
}
