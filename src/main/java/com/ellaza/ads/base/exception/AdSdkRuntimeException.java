/*
 * Unchecked base, carrying only a message, that both service lookup exceptions extend.
 */
package com.ellaza.ads.base.exception;

/**
 * Unchecked SDK failure, e.g. a service asked for before init.
 */
public class AdSdkRuntimeException extends RuntimeException {
    public AdSdkRuntimeException(String message) {
        super(message);
    }
}
