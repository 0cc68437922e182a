/*
 * Wraps the loader's own success flag so that a null loader reads as a failed request.
 */
package com.ellaza.ads.util;

import com.ellaza.ads.client.ADLoader;

public final class AdCodeUtils {
    private AdCodeUtils() {
    }

    /** The third-party SDK delivered an ad for this request. */
    public static boolean isSdkRequestSuccess(ADLoader loader) {
        return loader != null && loader.isSdkRequestSuccess();
    }
}
