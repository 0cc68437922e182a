/*
 * Lazily builds and caches, once per process, the default X509 trust manager and a TLS socket
 * factory whose context uses that same manager, so the pair handed to a client always agrees. Both
 * getters are synchronized on the class, so concurrent first calls build each object only once,
 * and a GeneralSecurityException becomes an IllegalStateException.
 */
package com.code.tool.networkmodule.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS set-up every client starts with: the platform's trust manager (system certificates) and
 * a socket factory built on it. Both are handed to OkHttp together, since OkHttp cannot read the
 * trust manager back out of every platform's factory.
 */
public final class HttpsUtils {
    /**
     * Null until the first getter call; after that the same instance is returned for the life of
     * the process.
     */
    private static X509TrustManager trustManager;
    private static SSLSocketFactory sslSocketFactory;

    private HttpsUtils() {
    }

    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                factory.init((KeyStore) null);
                // Takes the first manager and casts it; a non-X509 manager in that slot would
                // throw ClassCastException.
                trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Reuses getTrustManager instead of building a new manager, so the factory and
                // getTrustManager() share one instance.
                context.init(null, new TrustManager[]{getTrustManager()}, null);
                sslSocketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return sslSocketFactory;
    }
}
