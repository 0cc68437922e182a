package com.code.tool.networkmodule.intercept;

import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.networkmodule.e.ProgressRequestBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports upload progress to the callback by sending the request body through a
 * ProgressRequestBody.
 */
public class NetworkProgressInterceptor implements Interceptor {
    private final NetworkCallback callback;

    public NetworkProgressInterceptor(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null || callback == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body(), callback))
                .build());
    }
}
