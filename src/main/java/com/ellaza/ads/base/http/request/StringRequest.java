/*
 * Sends an optional body and decodes the whole response as UTF-8 text for the listener.
 */
package com.ellaza.ads.base.http.request;

import com.ellaza.ads.base.http.ErrorListener;
import com.ellaza.ads.base.http.ResponseListener;

import java.nio.charset.StandardCharsets;

/**
 * Sends a JSON body (or none) and hands the response text to the listener.
 */
public class StringRequest extends Request {
    public StringRequest(String url, String body, ResponseListener listener, ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    /**
     * Never returns null, so every 2xx answer, including an empty one, reaches the listener as a
     * string.
     */
    @Override
    final Object parse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
