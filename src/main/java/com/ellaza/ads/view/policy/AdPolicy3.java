/*
 * Provides one shared DEFAULT instance; the class itself holds no state.
 */
package com.ellaza.ads.view.policy;

/**
 * A policy class named in the config; DEFAULT when it cannot be made.
 */
public class AdPolicy3 {
    public static final AdPolicy3 DEFAULT = new AdPolicy3();
}
