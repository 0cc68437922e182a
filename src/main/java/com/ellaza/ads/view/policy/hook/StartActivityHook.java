package com.ellaza.ads.view.policy.hook;

import com.ellaza.ads.view.policy.intercept.callback.PolicyCallback;
import com.ellaza.ads.view.policy.intercept.callback.PolicyHandler;

/**
 * @ClassName: StartActivityHook
 * @Description: 只是拦截
 */

public class StartActivityHook extends PolicyHandler {

    static {
        StartActivityHook.class.getSimpleName();
    }

    @Override
    public final void onPolicyCallback(PolicyCallback callback) {
        if (!"startActivity".equals(callback.methodName)) {
            return;
        }
    }
}
