/*
 * An ApiException built with a code and message only, so its data is always null.
 */
package com.code.tool.networkmodule.exception;

/**
 * The failure handed to a request's response callback in place of a result.
 */
public class NetworkException extends ApiException {

    public NetworkException(String code, String message) {
        super(code, message);
    }
}
