/*
 * Subclasses override onPolicyCallback; the base ignores every call.
 */
package com.ellaza.ads.view.policy.intercept.callback;

/**
 * Handles intercepted calls; the base handles none.
 */
public class PolicyHandler {
    public void onPolicyCallback(PolicyCallback callback) {
    }
}
