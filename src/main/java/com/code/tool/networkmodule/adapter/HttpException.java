package com.code.tool.networkmodule.adapter;

import retrofit2.Response;

import com.code.tool.networkmodule.NetworkManager;
import com.code.tool.networkmodule.R;

/**
 * Exception for an unexpected, {@linkplain Response#isSuccessful() unsuccessful} BaseResponse
 */
public final class HttpException extends Exception {
    /**
     * code and message are copied so they outlive the transient response after serialization.
     */
    private final int code;
    private final String message;
    private final transient Response<?> response;

    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        code = response.code();
        message = response.message();
        this.response = response;
    }

    /**
     * HTTP status code.
     */
    public int code() {
        return code;
    }

    /**
     * HTTP status message.
     */
    public String message() {
        return message;
    }

    /**
     * The full HTTP response. This may be null if the exception was serialized.
     */
    public Response<?> response() {
        return response;
    }

    @Override
    public String getMessage() {
        // Status 500 gets the localized text when an app context exists; other codes keep the
        // "HTTP code message" form.
        if (code == 500 && NetworkManager.getInstance().appContext != null) {
            return NetworkManager.getInstance().appContext.getResources().getString(R.string.string_network_internal_server_error);
        } else {
            return "HTTP " + response.code() + " " + response.message();
        }
    }

    /**
     * For example, code 404 gives "HTTP error:404"; 500 follows the same localized rule as
     * getMessage.
     */
    public static String getErrorString(int code) {
        if (code == 500 && NetworkManager.getInstance().appContext != null) {
            return NetworkManager.getInstance().appContext.getResources().getString(R.string.string_network_internal_server_error);
        }
        return "HTTP error:" + code;
    }
}
