/*
 * Replaces a request's body with a ProgressRequestBody that reports to a wrapper around the
 * callback. The wrapper posts onProgress to the main looper and calls every other method directly.
 * Requests without a body, or without a callback, pass through unchanged.
 */
package com.code.tool.networkmodule.intercept;

import android.os.Handler;
import android.os.Looper;

import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.networkmodule.request.ProgressRequestBody;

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
        // Keeps the method and rebuilds the request around the wrapped body; newBuilder carries
        // over the headers and URL.
        return chain.proceed(request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body(), onMainThread(callback)))
                .build());
    }

    /** The body is written on the request thread; progress reaches the callback on the main thread, as its results do. */
    private static NetworkCallback onMainThread(final NetworkCallback callback) {
        // A new wrapper and Handler are made for every intercepted request.
        final Handler main = new Handler(Looper.getMainLooper());
        return new NetworkCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(final long total, final long current) {
                // Posted rather than called, so the callback runs later on the main thread,
                // possibly after this method has returned.
                main.post(() -> callback.onProgress(total, current));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object response) {
                // Unlike onProgress, these run on whichever thread calls them.
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                callback.onFailure(errorMsg, errorCode);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }
}
