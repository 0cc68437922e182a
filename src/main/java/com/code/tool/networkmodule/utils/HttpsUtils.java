package com.code.tool.networkmodule.utils;

import javax.net.ssl.SSLSocketFactory;

/**
 * The socket factory every client starts with: the platform's default, trusting the system
 * certificates.
 */
public final class HttpsUtils {
    private HttpsUtils() {
    }

    public static SSLSocketFactory getSslSocketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
