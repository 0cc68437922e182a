/*
 * Callbacks for whether an ad's material finished loading; EMPTY ignores both outcomes, for
 * callers with nothing to do.
 */
package com.ellaza.ads.client;

/**
 * Result of loading one ad's material (e.g. preloading its video).
 */
public interface AdLoadListener {
    AdLoadListener EMPTY = new AdLoadListener() {
        @Override
        public void onLoadCompleted() {
        }

        @Override
        public void onLoadError(ADError adError) {
        }
    };

    void onLoadCompleted();

    void onLoadError(ADError adError);
}
