/*
 * Holds the Sdk3rdConfig entries of one code id and where they came from. The two factories differ
 * in their flags: parse takes the source flag from its caller and the feed-list cache flag from
 * the JSON, while fromConfigArray marks the data as local with the cache off. Both filter through
 * addConfigs, and getValidConfigBeans then picks the config a request will use.
 */
package com.ellaza.ads.s.ad.entity;

import android.text.TextUtils;

import com.ellaza.ads.base.exception.AdSdkException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad configs of one code id, from the ad server ("api") or from the SDK's local config
 * ("sdk").
 */
public final class ResponseData {
    /** Code of the error a request without a usable config ends in. */
    public static final int ERROR_NO_CONFIG = 10001;
    /**
     * Used when no config could be loaded: api source, no cache and no configs, so
     * getValidConfigBeans always throws on it.
     */
    public static final ResponseData NO_RESPONSE = new ResponseData(false, false);

    private final List<Sdk3rdConfig> sdkConfigList = new ArrayList<>();
    private final boolean sdkSource;
    private final boolean useFeedlistCache;

    private ResponseData(boolean sdkSource, boolean useFeedlistCache) {
        this.sdkSource = sdkSource;
        this.useFeedlistCache = useFeedlistCache;
    }

    /**
     * Reads {"use_feedlist_cache":bool,"configs":[{"code_id":..,"source":..,"app_id":..,"slot_id":..}]};
     * only the configs of codeId are kept.
     */
    public static ResponseData parse(JSONObject json, String codeId, boolean sdkSource) {
        ResponseData data = new ResponseData(sdkSource, json.optBoolean("use_feedlist_cache", false));
        data.addConfigs(json.optJSONArray("configs"), codeId);
        return data;
    }

    public static ResponseData fromConfigArray(JSONArray configs, String codeId) {
        ResponseData data = new ResponseData(true, false);
        data.addConfigs(configs, codeId);
        return data;
    }

    private void addConfigs(JSONArray configs, String codeId) {
        if (configs == null) {
            return;
        }
        for (int i = 0; i < configs.length(); i++) {
            JSONObject config = configs.optJSONObject(i);
            // A config without code_id defaults to codeId and so matches any code id. Example: for
            // codeId "a", {"code_id":"b"} is skipped and {"slot_id":"1"} is kept. Entries that are
            // not objects are skipped.
            if (config != null && codeId.equals(config.optString("code_id", codeId))) {
                sdkConfigList.add(new Sdk3rdConfig(config));
            }
        }
    }

    public List<Sdk3rdConfig> getSdkConfigList() {
        return sdkConfigList;
    }

    /** The first config that names a slot. */
    public Sdk3rdConfig getValidConfigBeans() throws AdSdkException {
        // Configs are tried in array order, and one whose slot_id is missing or empty is passed
        // over.
        for (Sdk3rdConfig config : sdkConfigList) {
            if (!TextUtils.isEmpty(config.getSlotId())) {
                return config;
            }
        }
        throw new AdSdkException(ERROR_NO_CONFIG, "no ad slot configured");
    }

    public boolean isSdkSource() {
        return sdkSource;
    }

    public boolean isUseFeedlistCache() {
        return useFeedlistCache;
    }

    @Override
    public String toString() {
        return "ResponseData{source=" + (sdkSource ? "sdk" : "api") + ", configs=" + sdkConfigList + '}';
    }
}
