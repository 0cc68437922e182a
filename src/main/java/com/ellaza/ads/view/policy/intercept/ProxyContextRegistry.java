/*
 * A static, thread-safe map from package name to proxy context; AppDownloadPolicy registers
 * entries and other code looks them up.
 */
package com.ellaza.ads.view.policy.intercept;

import com.ellaza.ads.view.policy.hook.BaseProxyContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The proxy contexts given to third-party ad SDKs, by the SDK's package name.
 */
public final class ProxyContextRegistry {
    private static final Map<String, BaseProxyContext> contexts = new ConcurrentHashMap<>();

    private ProxyContextRegistry() {
    }

    public static void register(String packageName, BaseProxyContext context) {
        // A second register for the same package replaces the first; ConcurrentHashMap throws on a
        // null package or context.
        contexts.put(packageName, context);
    }

    public static boolean hasProxyContext(String packageName) {
        // The null check comes first because ConcurrentHashMap.containsKey throws on a null key.
        return packageName != null && contexts.containsKey(packageName);
    }

    public static BaseProxyContext getProxyContext(String packageName) {
        // Unlike hasProxyContext, a null name throws here, and an unknown name gives null.
        return contexts.get(packageName);
    }
}
