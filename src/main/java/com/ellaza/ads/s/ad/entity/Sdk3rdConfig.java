/*
 * Wraps one config object and reads each field on demand with a default, so a missing or mistyped
 * field never throws: strings fall back to empty, source to -1 and flags to false.
 */
package com.ellaza.ads.s.ad.entity;

import org.json.JSONObject;

/**
 * How one code id is served by a third-party ad SDK: the SDK (source), its app id and slot id,
 * and the options for that slot.
 */
public final class Sdk3rdConfig {
    private final JSONObject json;

    public Sdk3rdConfig(JSONObject json) {
        this.json = json;
    }

    public String getCodeId() {
        return json.optString("code_id", "");
    }

    /** The ad SDK, see AdSdkSource. */
    public int getSource() {
        return json.optInt("source", -1);
    }

    public String getAppId() {
        return json.optString("app_id", "");
    }

    public String getSlotId() {
        return json.optString("slot_id", "");
    }

    /** Package of the SDK's download pages, empty when its download policy is off. */
    public String getPkg() {
        return json.optString("pkg", "");
    }

    /** The ad server turned the policy (overlay, extra click view) on for this slot. */
    public boolean isPolicyEnabled() {
        return json.optBoolean("policy", false);
    }

    /** Feed layout, see FeedListLayoutStyle. */
    public int getXxlStyle() {
        return json.optInt("xxl_style", 0);
    }

    public int getFeedlistRequestCount() {
        // One request when unset.
        return json.optInt("feedlist_request_count", 1);
    }

    public int getFeedlistMaxCacheSeconds() {
        // Defaults to 72000 seconds, which is 20 hours.
        return json.optInt("feedlist_max_cache_seconds", 3600 * 20);
    }

    public int getFeedlistVideoMaxExposedCount() {
        // One exposure when unset.
        return json.optInt("feedlist_video_max_exposed_count", 1);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
