/*
 * ApiException subtype that hands its code and message straight to the parent constructor.
 */
package com.code.tool.networkmodule.exception;

public class HttpException extends ApiException {

    public HttpException(String code, String message) {
        super(code, message);
    }
}
