/*
 * Same as NativeViewPolicy, with the client's NativeAdContainer as its view; it adds nothing.
 */
package com.ellaza.ads.processor.nativead;

import android.app.Activity;
import android.view.View;

import com.ellaza.ads.view.policy.AdPolicyController;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * A GDT native ad bound to the client's own NativeAdContainer, as its policy sees it.
 */
final class NativeContainerPolicy extends NativeViewPolicy {
    /**
     * Passes a GdtNativeAdBinder where the parent expects a GdtNativeAdBase, so the binder type
     * must be assignable to GdtNativeAdBase.
     */
    NativeContainerPolicy(NativeAdContainer container, GdtNativeAdBinder ad, AdPolicyController policy, View contentView, Activity activity) {
        super(container, ad, policy, contentView, activity);
    }
}
