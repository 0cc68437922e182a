/*
 * Holds certificate streams exactly as given; the array is stored and returned without copying.
 */
package com.code.tool.networkmodule.utils;

import java.io.InputStream;

/**
 * The X.509 certificates (PEM or DER streams) a request trusts instead of the system ones.
 */
public class HttpsCertificate {
    private final InputStream[] certificates;

    /**
     * Called with no arguments, this stores an empty array.
     */
    public HttpsCertificate(InputStream... certificates) {
        this.certificates = certificates;
    }

    public InputStream[] getCertificates() {
        return certificates;
    }
}
