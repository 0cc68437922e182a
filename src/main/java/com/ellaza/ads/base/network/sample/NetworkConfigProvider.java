/*
 * Keeps a process-wide NetworkConfig snapshot, which refresh rebuilds from NetworkSettings.
 */
package com.ellaza.ads.base.network.sample;

import com.ellaza.ads.base.network.NetworkConfig;

/**
 * The ad server config currently in use.
 */
public final class NetworkConfigProvider {
    private static final NetworkConfigProvider INSTANCE = new NetworkConfigProvider();
    private volatile NetworkConfig current = new NetworkConfig();

    public static NetworkConfigProvider getInstance() {
        return INSTANCE;
    }

    /** Reads the settings again. */
    public void refresh() {
        // Builds a fresh object and swaps it in with a single volatile write. A reader therefore
        // sees either the old config or the new one, never a half-filled one.
        NetworkConfig config = new NetworkConfig();
        config.host = NetworkSettings.getInstance().getServerHost();
        config.timeoutMs = (int) NetworkSettings.getInstance().getTimeoutMs();
        current = config;
    }
}
