package com.ellaza.ads.client;

/**
 * Common type of the client listeners (splash, feed list, interstitial, reward video).
 */
public interface AdListeneable {
}
