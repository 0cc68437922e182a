/*
 * Derives the policy and its settings from whatever response a subclass returns, falling back to
 * the off policy when there is none.
 */
package com.ellaza.ads.view.policy;

import android.app.Activity;

import com.ellaza.ads.s.ad.entity.AdResponse;

/**
 * A clicked ad remembered with its policy (see AdViewCache); subclasses give what they know.
 */
public abstract class AdPolicy {
    public Activity getActivity() {
        return null;
    }

    public AdResponse getAdEntity() {
        return getAdResponse();
    }

    public AdResponse getAdResponse() {
        return null;
    }

    public SdkPolicy getPolicy() {
        AdResponse response = getAdEntity();
        // With no response, SdkPolicy.EMPTY keeps getPolicyConfig from dereferencing null;
        // subclasses override getAdResponse or getAdEntity to supply one.
        return response == null ? SdkPolicy.EMPTY : response.getSdkPolicy();
    }

    public PolicyConfig getPolicyConfig() {
        return getPolicy().getPolicyConfig();
    }
}
