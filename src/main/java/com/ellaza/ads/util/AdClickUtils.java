/*
 * Static checks used while showing ads. They tell whether a request carries a touch point, whether
 * a config names an SDK package, and which view should also take clicks.
 */
package com.ellaza.ads.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.noah.api.NativeAdView;

public final class AdClickUtils {
    private AdClickUtils() {
    }

    /** The request carries the point the user touched (extra "point"). */
    public static boolean hasClickPoint(ADLoader loader) {
        // A null loader reads as false; otherwise only the presence of the "point" parcelable in
        // the loader's extras decides.
        return loader != null && loader.getExtParameters().getParcelable("point") != null;
    }

    /** The SDK's download policy is on for this config: it names the SDK's package. */
    public static boolean isEnabled(Context context, Sdk3rdConfig config) {
        // The context is not read, and a null or empty package counts as off.
        return config != null && !TextUtils.isEmpty(config.getPkg());
    }

    /** With the response's policy on, the whole ad view also takes clicks. */
    public static View findClickView(NativeAdView adView, AdResponse response) {
        // Returns null rather than a view when the response is null or its policy is off, so
        // callers must null-check the result.
        return response != null && response.getPolicy().isEnabled() ? adView : null;
    }
}
