/*
 * Unchecked; catching AdSdkRuntimeException also handles the not-ready case.
 */
package com.ellaza.ads.base.exception;

/**
 * No service is registered under the asked type.
 */
public class AdServiceNotFoundException extends AdSdkRuntimeException {
    public AdServiceNotFoundException(String message) {
        super(message);
    }
}
