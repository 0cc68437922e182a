/*
 * Base of the executor's requests. It holds the URL, the optional body and the two listeners, and
 * each subclass decides how the response bytes become a result.
 */
package com.ellaza.ads.base.http.request;

import com.ellaza.ads.base.http.ErrorListener;
import com.ellaza.ads.base.http.ResponseListener;

/**
 * An HTTP request run by HttpExecutor: GET without a body, POST with one.
 */
public abstract class Request {
    final String url;
    final String body;
    final ResponseListener listener;
    final ErrorListener errorListener;

    /**
     * The constructor and parse are package-private, so subclasses can only live in this package.
     * A null body means GET.
     */
    Request(String url, String body, ResponseListener listener, ErrorListener errorListener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Turns the response bytes into what the listener gets; null means they were unusable. */
    abstract Object parse(byte[] data);
}
