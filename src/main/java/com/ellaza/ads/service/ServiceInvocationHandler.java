/*
 * Forwards each proxied call, via its reflected Method, to the one service object the handler was
 * built with, so the proxy's interface must be one that service implements. toString is answered
 * locally from the interface's simple name and the service. Logging runs before the call, so a
 * call that fails is still logged.
 */
package com.ellaza.ads.service;

import android.util.Log;

import com.ellaza.ads.config.AdConfig;
import com.ellaza.ads.diagnostic.collector.DiagnosticCollector;
import com.ellaza.ads.diagnostic.collector.LogOutput;
import com.ellaza.ads.diagnostic.config.CollectorSwitch;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the service implementation behind a registered proxy; with log printing on, each call
 * is first written out by the diagnostic collectors.
 */
public final class ServiceInvocationHandler implements InvocationHandler {
    private static final LogOutput LOG = new LogOutput() {
        @Override
        public void write(String line) {
            Log.d("AdService", line);
        }
    };
    private final Class<?> type;
    private final SdkBase service;

    public ServiceInvocationHandler(Class<?> type, SdkBase service) {
        this.type = type;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class && "toString".equals(method.getName())) {
            return type.getSimpleName() + "(" + service + ")";
        }
        if (AdConfig.getInstance().isPrintLogEnabled()) {
            DiagnosticCollector.getChain().dispatch(LOG, CollectorSwitch.ALL, method, args);
        }
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the service's own exception, just as
            // with a direct call.
            throw e.getCause();
        }
    }
}
