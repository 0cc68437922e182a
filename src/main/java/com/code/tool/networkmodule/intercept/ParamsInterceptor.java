/*
 * Applies the fixed headers and query params from its Builder to every request that passes
 * through.
 */
package com.code.tool.networkmodule.intercept;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every request and the common params to its query.
 */
public class ParamsInterceptor implements Interceptor {
    private final Map<String, String> headers;
    private final Map<String, String> params;

    private ParamsInterceptor(Builder builder) {
        // The maps are the builder's own, not copies, so later builder calls also change this
        // interceptor.
        this.headers = builder.headers;
        this.params = builder.params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header replaces any value the request already has under that name.
            builder.header(header.getKey(), header.getValue());
        }
        // The URL is rebuilt only when there are params.
        if (!params.isEmpty()) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // addQueryParameter appends, so a name already in the URL appears twice: for
                // example, ?a=1 plus a=2 gives ?a=1&a=2.
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(url.build());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final Map<String, String> headers = new HashMap<>();
        private final Map<String, String> params = new HashMap<>();

        public Builder headers(Map<String, String> headers) {
            // Merges into the map; a repeated key keeps the last value given.
            this.headers.putAll(headers);
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        public ParamsInterceptor build() {
            return new ParamsInterceptor(this);
        }
    }
}
