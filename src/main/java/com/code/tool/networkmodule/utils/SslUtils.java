/*
 * Installs on an OkHttp builder a TLS socket factory and trust manager built from a key store
 * holding only the certificates read from an HttpsCertificate, so connections validate against
 * those and not the system store. Any failure while parsing or setting up becomes the module's
 * ApiException with EXCEPTION_11000, and the builder is then left as it was, since it is touched
 * only in the last step.
 */
package com.code.tool.networkmodule.utils;

import com.code.tool.networkmodule.ErrorCodes;
import com.code.tool.networkmodule.exception.ApiException;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Makes a client trust exactly the certificates of an HttpsCertificate.
 */
public final class SslUtils {
    private SslUtils() {
    }

    public static void setCertificate(OkHttpClient.Builder builder, HttpsCertificate certificate)
            throws ApiException {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with nulls initializes an empty in-memory key store; entries cannot be added
            // before load.
            keyStore.load(null, null);
            int index = 0;
            for (java.io.InputStream in : certificate.getCertificates()) {
                Certificate cert = factory.generateCertificate(in);
                // The aliases cert0, cert1, … keep entries distinct, since reusing an alias would
                // replace the earlier certificate.
                keyStore.setCertificateEntry("cert" + index++, cert);
                IoUtils.closeQuietly(in);
            }
            TrustManagerFactory tmf =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, null);
            builder.sslSocketFactory(context.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            // The original exception is not kept as a cause.
            throw ErrorCodes.createHttpException(ErrorCodes.EXCEPTION_11000);
        }
    }
}
