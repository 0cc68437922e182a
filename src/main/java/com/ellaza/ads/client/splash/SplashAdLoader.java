/*
 * Client entry point for a splash ad. The constructor records the activity, code id and container
 * as a SPLASH request, and load hands the request and listener to SplashRequestHandler.
 */
package com.ellaza.ads.client.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.request.SplashRequestHandler;

/**
 * Loads the splash ad of one code id into the container and reports it to the listener.
 */
public final class SplashAdLoader extends ADLoader {
    private final SplashADListener listener;

    public SplashAdLoader(Activity activity, String codeId, ViewGroup container, SplashADListener listener) {
        super(activity, codeId, container, AdType.SPLASH);
        this.listener = listener;
    }

    /**
     * Returns whatever SplashRequestHandler.load reports for this loader.
     */
    public boolean load() {
        return SplashRequestHandler.load(this, listener);
    }
}
