/*
 * Checks a response in three steps, each throwing on failure: null, then the base check, then the
 * response's own success flag.
 */
package com.code.tool.networkmodule.function;

import com.code.tool.networkmodule.ErrorCodes;
import com.code.tool.networkmodule.request.ApiResponse;
import com.code.tool.networkmodule.exception.ApiException;

import rx.functions.Func1;

/**
 * Passes a successful response on and turns an unsuccessful one into an ApiException: the base
 * code and description when the base check fails, else the response code, message and data.
 *
 * @param <R> the response
 * @param <T> the data it carries
 */
public class ResponseMapper<R extends ApiResponse, T> implements Func1<R, R> {

    @Override
    public R call(R response) {
        if (response == null) {
            // A null response becomes the predefined RESPONSE_E20000 error.
            throw ErrorCodes.createApiException(ErrorCodes.RESPONSE_E20000);
        }
        if (!response.isBaseApiSuccess()) {
            // The base check runs first, so a failing base result is reported without the response
            // data.
            throw new ApiException(response.getBaseApiCode(), response.getBaseApiCodeDesc());
        }
        if (!response.isSuccess()) {
            throw new ApiException(response.getTCode(), response.getTCodeMsg(), response.getTData());
        }
        return response;
    }
}
