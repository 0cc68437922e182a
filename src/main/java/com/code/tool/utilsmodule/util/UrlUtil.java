/*
 * Finds query values by hand, so partial text without a scheme works too.
 */
package com.code.tool.utilsmodule.util;

import android.net.Uri;

/**
 * Reads query parameters from URLs and scanned codes.
 */
public class UrlUtil {

    /**
     * The decoded value of key in the query of url, or null when absent. Text without a scheme,
     * such as "a=1&b=2" or "page?a=1", is read too.
     */
    public static String getParam(String url, String key) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(key)) {
            return null;
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // For "page?a=1&b=x%20y#top" and key "b" the query becomes "a=1&b=x%20y" and the value "x
        // y". The first pair whose raw name equals key wins; names are not decoded.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(name)) {
                // A key with no "=", such as "flag" in "a=1&flag", gives "", unlike null for
                // absence.
                return eq >= 0 ? Uri.decode(pair.substring(eq + 1)) : "";
            }
        }
        return null;
    }

    /**
     * The "data" parameter a page passes to the JS bridge.
     */
    public static String getData(String url) {
        return getParam(url, "data");
    }

    /**
     * Everything after the first "?", or "" when the URL has no query.
     */
    public static String extractParam(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        // Keeps any fragment, unlike getParam.
        return q >= 0 ? url.substring(q + 1) : "";
    }
}
