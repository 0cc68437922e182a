/*
 * Chain tail: it is built without a next link, so dispatch stops here after writing the "EMTPY"
 * marker.
 */
package com.ellaza.ads.diagnostic.collector;

import com.ellaza.ads.diagnostic.config.CollectorSwitch;

import java.lang.reflect.Method;

final class EmptyCollector extends DiagnosticCollector {
    @Override
    protected final String collect(LogOutput out, CollectorSwitch sw, Method method, Object[] args) {
        return "EMTPY";
    }
}
