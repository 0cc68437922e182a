/*
 * Immutable pair of a code and a message describing a failure reported to client listeners.
 */
package com.ellaza.ads.client;

/**
 * An ad error as the client sees it: a code and a message.
 */
public class ADError {
    private final int errorCode;
    private final String errorMessage;

    public ADError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // Prints as ADError{code=..., message=...}; a null message prints as null.
        return "ADError{code=" + errorCode + ", message=" + errorMessage + '}';
    }
}
