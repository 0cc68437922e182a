/*
 * WebViewClient that forwards page start, finish and main-frame errors to an IWebViewCallback. The
 * start URL set through setStartUrl loads without a callback; any other link is reported first,
 * and its scheme decides whether the WebView still loads it.
 */
package com.code.tool.utilsmodule.widget.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes page events to the callback. Every link but the start page goes to the callback first;
 * web links then still load in the view, other schemes (the app's bridge calls) do not.
 */
public class BaseWebViewClient extends WebViewClient {

    private final IWebViewCallback callback;
    /**
     * Null until set, so every link is then reported.
     */
    private String startUrl;

    public BaseWebViewClient(IWebViewCallback callback) {
        this.callback = callback;
    }

    public void setStartUrl(String url) {
        startUrl = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the link itself, with no callback.
        if (url == null || url.equals(startUrl)) {
            return false;
        }
        callback.onShouldOverrideUrlLoading(view, url);
        // True for any scheme but http and https, so the WebView does not navigate there; the
        // callback has already seen the link.
        return !(url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        callback.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callback.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a failure of the page itself counts, not of an image or script in it.
        if (request.isForMainFrame()) {
            callback.onPageError();
        }
    }
}
