/*
 * A mutable holder passed to PolicyHandler.onPolicyCallback; all fields start out null.
 */
package com.ellaza.ads.view.policy.intercept.callback;

/**
 * One intercepted call: the method's name, its target and extra data.
 */
public final class PolicyCallback {
    public String methodName;
    public Object target;
    public Object extra;
}
