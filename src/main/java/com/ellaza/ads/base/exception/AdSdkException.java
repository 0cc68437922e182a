/*
 * Checked exception pairing an error code with a message or a cause.
 */
package com.ellaza.ads.base.exception;

/**
 * A failure inside the ad SDK, with the SDK's error code.
 */
public class AdSdkException extends Exception {
    private final int code;

    public AdSdkException(int code, Exception cause) {
        // The message is taken from the cause; a null cause leaves both null.
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public AdSdkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
