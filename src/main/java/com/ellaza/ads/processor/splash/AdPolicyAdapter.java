/*
 * Serves as an AdPolicy whose response and policy config are read from a shared AdEntityHolder.
 */
package com.ellaza.ads.processor.splash;

import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.AdPolicy;
import com.ellaza.ads.view.policy.PolicyConfig;

final class AdPolicyAdapter extends AdPolicy {

    private AdEntityHolder holder;

    AdPolicyAdapter(AdEntityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final AdResponse getAdResponse() {
        return holder.response;
    }

    @Override
    public final PolicyConfig getPolicyConfig() {
        // The holder's response is read on each call, so it must be non-null by the time this is
        // called.
        return holder.response.getPolicyConfig();
    }
}
