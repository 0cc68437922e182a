/*
 * Holds an on/off flag fixed at construction, mirrors it into its own StrategyLayout, and tracks
 * at most one attached strategy at a time.
 */
package com.ellaza.ads.view.policy;

/**
 * The policy applied to a shown ad: on or off (as the ad server set it for the response), and the
 * ad (strategy) it is attached to. DEFAULT is off.
 */
public class AdPolicy2 {
    /**
     * DEFAULT is one shared instance, so a strategy attached to it is seen by every holder of
     * DEFAULT.
     */
    public static final AdPolicy2 DEFAULT = new AdPolicy2(false);
    private final boolean enabled;
    private final StrategyLayout layout = new StrategyLayout();
    private AdStrategy strategy;

    public AdPolicy2(boolean enabled) {
        this.enabled = enabled;
        // Copies the flag into the layout so that the layout carries the same on/off state as the
        // policy.
        layout.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public StrategyLayout getLayout() {
        return layout;
    }

    /** isBinder: attached when the ad is bound (true) or again when it is exposed (false). */
    public void attach(AdStrategy strategy, boolean isBinder) {
        this.strategy = strategy;
    }

    public void applyPolicy(AdStrategy strategy, boolean isBinder) {
        attach(strategy, isBinder);
    }

    /**
     * detach, reset and release all just clear the strategy; the flag and the layout stay as they
     * were.
     */
    public void detach() {
        strategy = null;
    }

    public void reset() {
        strategy = null;
    }

    public void release() {
        strategy = null;
    }
}
