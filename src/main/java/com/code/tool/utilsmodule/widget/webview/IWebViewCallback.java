/*
 * Callback for BaseWebViewClient's page events and for every followed link but the start page.
 */
package com.code.tool.utilsmodule.widget.webview;

import android.webkit.WebView;

/**
 * What {@link BaseWebViewClient} reports from the page it loads.
 */
public interface IWebViewCallback {

    void onPageStarted();

    /**
     * Sent with the URL of the page that finished.
     */
    void onPageFinished(String url);

    /**
     * Sent only for failures of the main frame.
     */
    void onPageError();

    /**
     * A link other than the start page was followed; the callback decides what it means.
     */
    void onShouldOverrideUrlLoading(WebView view, String url);
}
