/*
 * Error listener for the cover image download. It only logs the message, so the image view keeps
 * whatever it already showed.
 */
package com.ellaza.ads.processor.uc.interstitial;

import com.ellaza.ads.base.http.ErrorListener;
import com.ellaza.ads.base.http.error.VolleyError;
import com.ellaza.ads.base.log.AdLog;

/**
 * A cover that cannot be fetched leaves the layout's default image.
 */
final class DefaultImageCallback implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // A null message prints as "null" in the concatenated text.
        AdLog.log("UcInterstitial", "cover image error " + error.getMessage());
    }
}
