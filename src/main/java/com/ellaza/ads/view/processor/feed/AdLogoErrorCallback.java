/*
 * Handles a failed image fetch by leaving the image view as it is. It reads the error's text but
 * changes no view or field, and a null error throws.
 */
package com.ellaza.ads.view.processor.feed;

import com.ellaza.ads.base.http.ErrorListener;
import com.ellaza.ads.base.http.error.VolleyError;

/**
 * An image that cannot be fetched leaves the layout's default.
 */
final class AdLogoErrorCallback implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG = BaiduFeedProcessor.TAG;
        new StringBuilder("onErrorResponse").append(error.toString());
    }
}
