/*
 * Settings object for ADLoader.init; the builder takes no options and produces an empty instance.
 */
package com.ellaza.ads.client;

/**
 * Client settings given to ADLoader.init.
 */
public final class AdClientConfig {
    private AdClientConfig() {
    }

    public static final class Builder {
        public AdClientConfig build() {
            return new AdClientConfig();
        }
    }
}
