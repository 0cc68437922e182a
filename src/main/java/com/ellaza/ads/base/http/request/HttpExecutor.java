/*
 * Performs HTTP GET or POST requests on background threads and reports each outcome on the main
 * thread. execute hands a Request to a pool of four threads. enqueue hands it to a single thread,
 * so enqueued requests finish in submission order. Both wrap the request in a Call, which fetches
 * the bytes, lets the Request parse them, and posts either the result or a VolleyError through
 * RuntimeScheduler. The timeout is one shared static value read on each fetch, so a change applies
 * only to requests that start afterwards.
 */
package com.ellaza.ads.base.http.request;

import com.ellaza.ads.base.http.error.VolleyError;
import com.ellaza.ads.base.rt.RuntimeScheduler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's HTTP requests off the main thread and delivers the result on it.
 * execute runs requests side by side; enqueue runs them one after another.
 */
public final class HttpExecutor {
    private static final ExecutorService PARALLEL = Executors.newFixedThreadPool(4);
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    /**
     * Declared volatile so a timeout set on one thread is seen by the pool threads; it is used for
     * both the connect and the read timeout.
     */
    static volatile int timeoutMs = 5000;

    private HttpExecutor() {
    }

    public static void execute(Request request) {
        PARALLEL.execute(new Call(request));
    }

    public static void enqueue(Request request) {
        SERIAL.execute(new Call(request));
    }

    public static void setTimeoutMs(int timeout) {
        timeoutMs = timeout;
    }

    /** Blocking request: the response bytes of a 2xx answer. */
    public static byte[] fetch(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // A non-null body, even an empty one, turns the request into a POST with a JSON
            // content type; null leaves the default GET.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // getResponseCode sends the request. Any status outside 200 to 299, such as 304 or
            // 404, becomes an IOException, and the response body is then never read.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the body in 8 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            // Runs both on success and when any exception is thrown, so the connection is always
            // disconnected.
            connection.disconnect();
        }
    }

    private static final class Call implements Runnable {
        private final Request request;

        Call(Request request) {
            this.request = request;
        }

        @Override
        public void run() {
            Object result = null;
            VolleyError error = null;
            try {
                result = request.parse(fetch(request.url, request.body));
                // A null result from parse, such as bytes that are not a decodable image, is
                // reported the same way as a transport failure.
                if (result == null) {
                    error = new VolleyError("unusable response from " + request.url);
                }
            } catch (Exception e) {
                error = new VolleyError(e);
            }
            final Object response = result;
            final VolleyError failure = error;
            // Exactly one outcome is delivered, later, on the main thread. If the listener for
            // that outcome is null, the result is dropped without notice.
            RuntimeScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (failure != null) {
                        if (request.errorListener != null) {
                            request.errorListener.onErrorResponse(failure);
                        }
                    } else if (request.listener != null) {
                        request.listener.onResponse(response);
                    }
                }
            });
        }
    }
}
