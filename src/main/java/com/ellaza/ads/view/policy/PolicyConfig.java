/*
 * Carries no settings; EMPTY is the shared instance that SdkPolicy.EMPTY uses.
 */
package com.ellaza.ads.view.policy;

/**
 * The settings of an ad's policy.
 */
public final class PolicyConfig {
    public static final PolicyConfig EMPTY = new PolicyConfig();
}
