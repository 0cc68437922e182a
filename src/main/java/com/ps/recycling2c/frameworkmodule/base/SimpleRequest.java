/*
 * Downloads a URL to a file and also describes that URL as a Retrofit request. The three strings
 * are reused: in execute, method is the target folder and body the file name, while the overrides
 * report method as the base URL and body as the cache key. execute does a blocking OkHttp GET on a
 * new thread, streams the body to disk, and posts progress and the final result to the main
 * looper. cancel sets a volatile flag that the copy loop and every posted callback check.
 */
package com.ps.recycling2c.frameworkmodule.base;

import android.os.Handler;
import android.os.Looper;

import com.code.tool.networkmodule.request.RetrofitRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SimpleRequest extends RetrofitRequest {

    private String method;
    private String url;
    private String body;
    private boolean flag = false;
    /**
     * Volatile so a cancel from the caller's thread is seen by the download thread and by queued
     * main-thread runnables without locking.
     */
    private volatile boolean canceled = false;

    public SimpleRequest(String url, String method, String body, boolean isCacheEnabled) {
        setMaxRetryCount(0);
        this.method = method;
        this.url = url;
        this.body = body;
        this.flag = isCacheEnabled;
    }

    public SimpleRequest(String url, String method, String body) {
        this(url, method, body, false);
    }

    /**
     * Downloads url into the folder given as method, under the file name given as body, on a
     * background thread; progress and the result reach the callback on the main thread unless
     * {@link #cancel()} was called.
     */
    public void execute(final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Runs on the caller's thread before the worker starts, so it always comes before any
        // progress or result callback.
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(method, body);
                String error = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    ResponseBody responseBody = response.body();
                    if (!response.isSuccessful() || responseBody == null) {
                        error = response.message();
                    } else {
                        // OkHttp gives -1 when the server sends no length, and that value reaches
                        // onProgress as the total unchanged.
                        final long total = responseBody.contentLength();
                        file.getParentFile().mkdirs();
                        in = responseBody.byteStream();
                        out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int read;
                        // Cancel is checked before each read, so the loop stops without reading
                        // further and leaves a partial file on disk.
                        while (!canceled && (read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            // Each posted runnable captures its own running total: after chunks of
                            // 8192 and 4000 bytes the two posts report 8192 and 12192.
                            final long done = current;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Progress posts that are already queued when cancel is called
                                    // are dropped here.
                                    if (canceled) return;
                                    callback.onProgress(total, done);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Some exceptions have a null message, so toString keeps at least the class
                    // name and a failure never reports a null message.
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (Exception ignored) {
                    }
                }
                // The file is handed back only when there is no error; a non-2xx response yields a
                // null file together with the response message.
                final File result = error == null ? file : null;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (canceled) return;
                        callback.onDownloaded(result, message);
                    }
                });
            }
        }).start();
    }

    /**
     * Stops a running download; its callback hears nothing more.
     */
    public void cancel() {
        canceled = true;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getBaseUrl() {
        return method;
    }

    @Override
    public String getCacheKey() {
        return body;
    }

    @Override
    public boolean isCacheEnabled() {
        return flag;
    }
}
