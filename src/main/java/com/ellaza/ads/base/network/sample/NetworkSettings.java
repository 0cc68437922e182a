/*
 * Reads the ad server host and the request timeout from private shared preferences, reached
 * through the client context, and can push the timeout into HttpExecutor. The preferences are
 * looked up on every call, so AdClientContext must be initialised first, and values written
 * elsewhere show up on the next read.
 */
package com.ellaza.ads.base.network.sample;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellaza.ads.base.http.request.HttpExecutor;
import com.ellaza.ads.client.AdClientContext;

/**
 * The ad server settings, kept in the "ads_network" preferences: "server_host" (default
 * http://127.0.0.1, this machine) and "timeout_ms" (default 5000).
 */
public final class NetworkSettings {
    public static final String PREFS = "ads_network";
    public static final String KEY_SERVER_HOST = "server_host";
    public static final String KEY_TIMEOUT_MS = "timeout_ms";
    private static final NetworkSettings INSTANCE = new NetworkSettings();

    public static NetworkSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AdClientContext.getClientContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getServerHost() {
        return prefs().getString(KEY_SERVER_HOST, "http://127.0.0.1");
    }

    /**
     * getLong expects the stored value to be a long; SharedPreferences throws ClassCastException
     * if it was stored as another type.
     */
    public long getTimeoutMs() {
        return prefs().getLong(KEY_TIMEOUT_MS, 5000L);
    }

    /** Makes the HTTP requests use the configured timeout. */
    public void applySettings() {
        // Only the timeout is applied, and only requests that fetch after this call use it.
        HttpExecutor.setTimeoutMs((int) getTimeoutMs());
    }
}
