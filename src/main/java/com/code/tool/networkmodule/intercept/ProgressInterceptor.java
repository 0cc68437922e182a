/*
 * Rewrites each response body through the request's JsonParser.normalize before the converters see
 * it.
 */
package com.code.tool.networkmodule.intercept;

import com.code.tool.networkmodule.JsonParser;
import com.code.tool.networkmodule.request.BaseRequest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Passes the response text through the request's JsonParser.normalize before it reaches the
 * converters.
 */
public class ProgressInterceptor implements Interceptor {
    private final BaseRequest request;

    public ProgressInterceptor(BaseRequest request) {
        this.request = request;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Read for each response, so the parser current at that moment applies.
        JsonParser parser = request.getConverter();
        ResponseBody body = response.body();
        if (parser == null || body == null) {
            return response;
        }
        // Reads the whole body into memory, consuming the original body.
        String text = parser.normalize(body.string());
        // The new body keeps the original content type; newBuilder copies the other response
        // fields.
        return response.newBuilder()
                .body(ResponseBody.create(body.contentType(), text))
                .build();
    }
}
