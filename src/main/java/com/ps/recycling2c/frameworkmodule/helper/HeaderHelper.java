/*
 * Builds the common header map for network requests from a freshly created BaseReqHeadBean, so
 * each call reflects the values current at that moment.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import com.ps.recycling2c.frameworkmodule.bean.BaseReqHeadBean;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>类说明:网络请求的公共请求头
 */
public class HeaderHelper {

    private HeaderHelper() {
    }

    /**
     * Built from the current request head, so the token and versions are those of the moment the
     * request object is made.
     */
    public static Map<String, String> getHeaders() {
        BaseReqHeadBean head = new BaseReqHeadBean();
        Map<String, String> headers = new HashMap<>();
        // Null values become empty strings so these keys are always present. ostype is put as it
        // is.
        headers.put("token", head.token == null ? "" : head.token);
        headers.put("appVersion", head.appVersion == null ? "" : head.appVersion);
        headers.put("configVersion", head.configVersion == null ? "" : head.configVersion);
        headers.put("ostype", head.ostype);
        return headers;
    }
}
