/*
 * Keeps the first Application passed to init for the whole process; later calls change nothing.
 */
package com.ellaza.ads.init;

import android.app.Application;

/**
 * Initialises the UC/Noah ad SDK once per process.
 */
public final class SdkInitializer {
    private static volatile Application application;

    private SdkInitializer() {
    }

    /**
     * Synchronized, so two calls racing to be first cannot both store their Application.
     */
    public static synchronized void init(Application app) {
        if (application == null) {
            application = app;
        }
    }
}
