/*
 * Adds a PolicyConfig to AdPolicy2's on/off flag. EMPTY pairs the off flag with PolicyConfig.EMPTY
 * and is what AdPolicy falls back to.
 */
package com.ellaza.ads.view.policy;

/**
 * A policy the ad server set for a response, with its settings. EMPTY is off.
 */
public class SdkPolicy extends AdPolicy2 {
    public static final SdkPolicy EMPTY = new SdkPolicy(false, PolicyConfig.EMPTY);
    private final PolicyConfig policyConfig;

    public SdkPolicy(boolean enabled, PolicyConfig policyConfig) {
        super(enabled);
        this.policyConfig = policyConfig;
    }

    public PolicyConfig getPolicyConfig() {
        return policyConfig;
    }
}
