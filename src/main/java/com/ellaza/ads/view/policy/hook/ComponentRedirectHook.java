package com.ellaza.ads.view.policy.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.config.AdConfig;
import com.ellaza.ads.view.policy.intercept.ProxyContextRegistry;
import com.ellaza.ads.view.policy.intercept.callback.PolicyCallback;
import com.ellaza.ads.view.policy.intercept.callback.PolicyHandler;

/**
 * @ClassName: ComponentRedirectHook
 * @Description: 拦截execStartActivity，按需将Intent重定向到宿主包名
 */

public class ComponentRedirectHook extends PolicyHandler {
    static {
        ComponentRedirectHook.class.getSimpleName();
    }

    @Override
    public final void onPolicyCallback(PolicyCallback callback) {
        if (!"execStartActivity".equals(callback.methodName)) {
            return;
        }
        Intent intent = (Intent) callback.target;
        new StringBuilder("intent = ").append(intent);
        ComponentName originalComponentName = intent.getComponent();
        String originalClassName = "";
        if (null != originalComponentName) {
            originalClassName = intent.getComponent().getClassName();
            String originalPackageName = originalComponentName.getPackageName();
            if (ProxyContextRegistry.hasProxyContext(originalPackageName)) {
                String provider = AdClientContext.getClientContext().getPackageName();
                boolean isStartRealPackageActivity = false;
                if (originalClassName != null) {
                    isStartRealPackageActivity = originalClassName.startsWith(provider);
                }
                BaseProxyContext proxyContext = ProxyContextRegistry.getProxyContext(originalPackageName);
                new StringBuilder("inject proxyContext = ").append(proxyContext).append(", isStartRealPackageActivity = ").append(isStartRealPackageActivity).append(" ,ClassPrefix = ").append(proxyContext.getClassPrefix());
                if (TextUtils.isEmpty(proxyContext.getClassPrefix()) || originalClassName == null || !originalClassName.startsWith(proxyContext.getClassPrefix()) || isStartRealPackageActivity) {
                    injectStartActivityIntent(intent, originalComponentName, originalClassName, provider);
                }
            }
        } else {
            onComponentNameNull(intent);
        }
        if (AdConfig.getInstance().isPrintLogEnabled()) {
            new StringBuilder("intent packagename = ").append(intent.getPackage()).append(" , className = ").append(originalClassName);
        }
    }

    private static void injectStartActivityIntent(Intent intent, ComponentName originalComponentName, String originalClassName, String localPackageName) {
        new StringBuilder("injectStartActivityIntent enter , ").append(originalComponentName);
        intent.setClassName(localPackageName, originalClassName);
        intent.setPackage(localPackageName);
    }

    public static void onComponentNameNull(Intent intent) {
        new StringBuilder("onComponentNameNull enter , ").append(intent.getPackage());
    }
}
