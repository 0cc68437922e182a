/*
 * Unchecked failure that carries a code string and an optional payload alongside its message.
 */
package com.code.tool.networkmodule.exception;

/**
 * A failure with a code: a native code from ErrorCodes, or the code of an unsuccessful response
 * together with its data. Unchecked, so it can leave request() and Rx functions as it is.
 */
public class ApiException extends RuntimeException {
    private final String code;
    private final Object data;

    public ApiException(String code, String message) {
        // No payload: data is null.
        this(code, message, null);
    }

    /**
     * code and data are stored as given, without checks, so either may be null.
     */
    public ApiException(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
