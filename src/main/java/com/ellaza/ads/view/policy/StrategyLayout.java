/*
 * Holds one public flag, set from the owning AdPolicy2's enabled value.
 */
package com.ellaza.ads.view.policy;

/**
 * The overlay layout of a policy.
 */
public final class StrategyLayout {
    public boolean enabled;
}
