package com.ellaza.ads.view.policy.overlay;

/**
 * The verification an interstitial's policy runs: none beyond its own.
 */
public final class DefaultVerifyPolicy {
}
