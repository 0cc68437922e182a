package com.ellaza.ads.view.policy;

/**
 * The policy applied to a shown ad: it holds the ad (strategy) it is attached to. DEFAULT is off.
 */
public class AdPolicy2 {
    public static final AdPolicy2 DEFAULT = new AdPolicy2(false);
    private final boolean enabled;
    private final StrategyLayout layout = new StrategyLayout();
    private AdStrategy strategy;
    private boolean exposed;

    public AdPolicy2(boolean enabled) {
        this.enabled = enabled;
        layout.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public StrategyLayout getLayout() {
        return layout;
    }

    /** isBinder: attached when the ad is bound (true) or when it is exposed (false). */
    public void attach(AdStrategy strategy, boolean isBinder) {
        this.strategy = strategy;
        if (!isBinder) {
            exposed = true;
        }
    }

    public void applyPolicy(AdStrategy strategy, boolean isBinder) {
        attach(strategy, isBinder);
    }

    public AdStrategy getStrategy() {
        return strategy;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void detach() {
        strategy = null;
    }

    public void reset() {
        exposed = false;
    }

    public void release() {
        strategy = null;
    }
}
