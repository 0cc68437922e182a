/*
 * An AdPolicy2 built per native ad by AdViewDispatcher.dispatch, carrying the response's on/off
 * flag.
 */
package com.ellaza.ads.view.policy;

/**
 * The policy made for one native ad when it is bound.
 */
public final class AdPolicyController extends AdPolicy2 {
    public AdPolicyController(boolean enabled) {
        super(enabled);
    }
}
