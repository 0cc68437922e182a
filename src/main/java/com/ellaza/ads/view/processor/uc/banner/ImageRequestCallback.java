/*
 * Error listener for the banner cover fetch: it logs the message under the "UcBanner" tag, with no
 * retry and no event for the client.
 */
package com.ellaza.ads.view.processor.uc.banner;

import com.ellaza.ads.base.http.ErrorListener;
import com.ellaza.ads.base.http.error.VolleyError;
import com.ellaza.ads.base.log.AdLog;

/**
 * A cover that cannot be fetched leaves the layout's default image.
 */
final class ImageRequestCallback implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        AdLog.log("UcBanner", "cover image error " + error.getMessage());
    }
}
