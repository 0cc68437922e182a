/*
 * Unchecked; catching AdSdkRuntimeException also handles the not-found case.
 */
package com.ellaza.ads.base.exception;

/**
 * A service was asked for before the SDK was initialised.
 */
public class AdServiceNoReadyException extends AdSdkRuntimeException {
    public AdServiceNoReadyException(String message) {
        super(message);
    }
}
