package com.code.tool.networkmodule.adapter;

import retrofit2.Response;

/**
 * 增加错误信息
 */
public final class Result<T> {
    /**
     * Create a new {@code Result} instance from a {@link Response}.
     *
     * @param response BaseResponse object, must not be {@code null}.
     */
    public static <T> Result<T> success(Response<T> response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        // Exactly one of response and error is non-null; both factories enforce this by rejecting
        // null.
        return new Result<>(response, null);
    }

    /**
     * Create a new {@code Result} instance from an error.
     *
     * @param error Call error, must not be {@code null}.
     */
    public static <T> Result<T> error(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error == null");
        }
        return new Result<>(null, error);
    }

    private final Response<T> response;
    private final Throwable error;

    private Result(Response<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    /**
     * The response received from executing an HTTP request. Only present when {@link #isError()} is
     * {@code false}, {@code null} otherwise.
     */
    public Response<T> getResponse() {
        return response;
    }

    /**
     * The error encountered while executing the request. Only present when {@link #isError()} is
     * {@code true}, {@code null} otherwise.
     */
    public Throwable getError() {
        return error;
    }

    /**
     * {@code true} if the request resulted in an error. See {@link #getError()} for the cause.
     */
    public boolean isError() {
        // Decided by error alone, since a success always has a null error.
        return error != null;
    }
}
