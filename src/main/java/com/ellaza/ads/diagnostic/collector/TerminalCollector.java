/*
 * Entry point from getChain: collect runs the whole static chain, then returns "end", which is
 * written last because this collector has no next.
 */
package com.ellaza.ads.diagnostic.collector;

import com.ellaza.ads.diagnostic.config.CollectorSwitch;

import java.lang.reflect.Method;

final class TerminalCollector extends DiagnosticCollector {
    @Override
    public final String collect(LogOutput output, CollectorSwitch sw, Method method, Object[] args) {
        chain.dispatch(output, sw, method, args);

        return "end";
    }
}
