/*
 * Keeps the service, H5 and web test URLs in static fields, persisted through SpUtil. A getter
 * returns the memory value when non-empty and otherwise loads the stored value; the service and H5
 * getters then fall back to a built-in default. Setters ignore empty input and update both memory
 * and storage. The custom-URL flag lives only in storage, and cachedUrl only in memory.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.support.annotation.NonNull;

import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;

/**
 * <p>类说明:服务地址配置
 */

public class ServiceUrlConfig {

    /**
     * 默认的服务地址
     */
    private static final String DEFAULT_SERVICE_URL = "http://pre.app-host.example/customer/v1.0/";

    /**
     * 默认的h5地址
     */
    private static final String DEFAULT_H5_URL = "https://www.app-host.example/";

    /**
     * 默认的生产地址
     */
    private static final String DEFAULT_CUSTOMER_URL = "https://www.app-host.example/customer/";

    private static final String KEY_SERVICE_URL = "service_url";
    private static final String KEY_SERVICE_H5_URL = "service_H5_url";
    private static final String KEY_SERVICE_WEB_TEST_URL = "service_web_test_url";
    /**
     * 服务地址是否是自定义的服务地址
     */
    private static final String KEY_SERVICE_URL_IS_CUSTOM = "service_url_is_custom";

    /**
     * Memory only: it is independent of the other URLs, is never persisted and starts empty in
     * each process.
     */
    private static String cachedUrl = "";

    private static String cachedServiceUrl = "";
    private static String cachedH5Url = "";
    private static String cachedWebTestUrl = "";

    /**
     * Because memory is written as well as storage, later getServiceUrl calls return the new value
     * without reading SpUtil.
     */
    public static void setServiceUrl(String serviceUrl) {
        if (StringUtils.isEmpty(serviceUrl)) {
            return;
        }
        cachedServiceUrl = serviceUrl;
        SpUtil.putString(KEY_SERVICE_URL, serviceUrl);
    }

    public static String getServiceUrl() {
        if (StringUtils.isNotEmpty(cachedServiceUrl)) {
            return cachedServiceUrl;
        }
        // Once resolved, the value stays cached, including the default, so a preference written
        // later through SpUtil directly is not seen by this process.
        cachedServiceUrl = SpUtil.getString(KEY_SERVICE_URL);
        if (StringUtils.isEmpty(cachedServiceUrl)) {
            cachedServiceUrl = DEFAULT_SERVICE_URL;
        }
        return cachedServiceUrl;
    }

    public static void setH5Url(String h5Url) {
        if (StringUtils.isEmpty(h5Url)) {
            return;
        }
        cachedH5Url = h5Url;
        SpUtil.putString(KEY_SERVICE_H5_URL, h5Url);
    }

    public static String getH5Url() {
        if (StringUtils.isNotEmpty(cachedH5Url)) {
            return cachedH5Url;
        }
        cachedH5Url = SpUtil.getString(KEY_SERVICE_H5_URL);
        if (StringUtils.isEmpty(cachedH5Url)) {
            cachedH5Url = DEFAULT_H5_URL;
        }
        return cachedH5Url;
    }

    public static void setWebTestUrl(String webUrl) {
        if (StringUtils.isEmpty(webUrl)) {
            return;
        }
        cachedWebTestUrl = webUrl;
        SpUtil.putString(KEY_SERVICE_WEB_TEST_URL, webUrl);
    }

    public static String getWebTestUrl() {
        // Unlike the other getters, this one has no default. It returns whatever SpUtil gives when
        // nothing was stored, and it reads storage again on each call until a non-empty value is
        // found.
        if (!StringUtils.isNotEmpty(cachedWebTestUrl)) {
            cachedWebTestUrl = SpUtil.getString(KEY_SERVICE_WEB_TEST_URL);
        }
        return cachedWebTestUrl;
    }

    public static void setServiceUrlCustom(boolean isCustom) {
        SpUtil.putBoolean(KEY_SERVICE_URL_IS_CUSTOM, isCustom);
    }

    public static boolean isServiceUrlCustom() {
        // Returns false when the flag was never written.
        return SpUtil.getBoolean(KEY_SERVICE_URL_IS_CUSTOM, false);
    }

    public static boolean isCustomerUrl(@NonNull String url) {
        // True when url begins with DEFAULT_CUSTOMER_URL, which includes an exact match; a null
        // url throws NullPointerException.
        return url.startsWith(DEFAULT_CUSTOMER_URL) || url.equals(DEFAULT_CUSTOMER_URL);
    }

    public static String getCachedUrl() {
        return cachedUrl;
    }

    public static void setCachedUrl(String cachedUrl) {
        ServiceUrlConfig.cachedUrl = cachedUrl;
    }
}
