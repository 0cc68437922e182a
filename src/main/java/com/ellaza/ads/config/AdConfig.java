/*
 * Process-wide singleton of SDK settings. The version and logging switches are fixed. The ad
 * server's init values can be replaced at any time and are read by name, with a default.
 */
package com.ellaza.ads.config;

import org.json.JSONObject;

/**
 * SDK-wide settings: version, logging switches, and the init config the ad server sent.
 */
public final class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    /**
     * Starts as an empty object, so reads made before the server answers fall back to their
     * defaults instead of failing. Volatile, so a config set on one thread is seen by readers on
     * other threads.
     */
    private volatile ServerInitConfig serverInitConfig = new ServerInitConfig(new JSONObject());

    /** Named int values from the ad server. */
    public static final class ServerInitConfig {
        private final JSONObject values;

        ServerInitConfig(JSONObject values) {
            this.values = values;
        }

        /**
         * optInt returns the default when the name is missing or its value can't be read as a
         * number. For example, getConfigInt("x", 5) returns 5 on the empty starting config.
         */
        public int getConfigInt(String name, int defaultValue) {
            return values.optInt(name, defaultValue);
        }
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return "1.0";
    }

    public boolean isPrintLogEnabled() {
        return false;
    }

    public boolean isTracingHeapStack() {
        return false;
    }

    /** Never null: empty until the server sent an init config. */
    public ServerInitConfig getServerInitConfigSafe() {
        return serverInitConfig;
    }

    public void setServerInitConfig(JSONObject values) {
        // A null argument keeps the current config instead of clearing it.
        if (values != null) {
            serverInitConfig = new ServerInitConfig(values);
        }
    }
}
