/*
 * Checked exception that carries either a message or the underlying cause of an HTTP failure.
 */
package com.ellaza.ads.base.http.error;

/**
 * A failed HTTP request.
 */
public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
