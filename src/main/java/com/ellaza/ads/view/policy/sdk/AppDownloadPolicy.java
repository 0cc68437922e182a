/*
 * Registers a proxy context over the given context for a third-party SDK's package, but only when
 * a target package is named.
 */
package com.ellaza.ads.view.policy.sdk;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.hook.ProxyContext;
import com.ellaza.ads.view.policy.intercept.ProxyContextRegistry;

/**
 * Routes a third-party SDK's app downloads through the app: the SDK's package gets a proxy
 * context over the given one, so its page starts are redirected to the app's package.
 */
public final class AppDownloadPolicy {
    private AppDownloadPolicy() {
    }

    public static void apply(ContextWrapper context, String pkg, String sdkPackage, AdResponse response) {
        // Does nothing without a context or with a null or empty pkg; pkg is only tested, and a
        // null sdkPackage makes the registry throw.
        if (context == null || TextUtils.isEmpty(pkg)) {
            return;
        }
        ProxyContextRegistry.register(sdkPackage, new ProxyContext(context));
    }
}
