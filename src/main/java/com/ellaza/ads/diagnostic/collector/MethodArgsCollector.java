/*
 * When the method-args switch is on, renders the invoked method's name and each argument's
 * String.valueOf form.
 */
package com.ellaza.ads.diagnostic.collector;

import com.ellaza.ads.diagnostic.config.CollectorSwitch;

import java.lang.reflect.Method;

public final class MethodArgsCollector extends DiagnosticCollector {
    public MethodArgsCollector(DiagnosticCollector next) {
        super(next);
    }

    @Override
    public final String collect(LogOutput out, CollectorSwitch sw, Method method, Object[] args) {
        if (!sw.isMethodArgsEnabled()) {
            return "EMTPY";
        }
        StringBuilder log = new StringBuilder();
        log.append("MethodArgsCollector [");
        String methodName = "method(" + method.getName() + ")";
        log.append(methodName);
        log.append(",");
        // Null args counts as zero, so no arg entries are written; method must be non-null.
        // Example: foo with {1, null} gives "MethodArgsCollector [method(foo),arg(0) = 1,arg(1) =
        // null,]".
        int argsLen = args == null ? 0 : args.length;
        for (int j = 0; j < argsLen; j++) {
            String arg = String.valueOf(args[j]);
            log.append("arg(").append(j).append(") = ").append(arg);
            log.append(",");
        }

        log.append("]");
        return log.toString();
    }
}
