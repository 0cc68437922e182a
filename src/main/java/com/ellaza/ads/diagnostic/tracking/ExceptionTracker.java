/*
 * A parentless tracker for ExceptionTracker-typed events. It is enabled exactly when AdConfig
 * print logging is on, so the inherited enable flag has no effect on it.
 */
package com.ellaza.ads.diagnostic.tracking;

import com.ellaza.ads.base.helper.SafePrintWriter;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.config.AdConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class ExceptionTracker extends EventTracker {
    public ExceptionTracker() {
        super(null, ExceptionTracker.class);
    }

    @Override
    public final boolean isEnabled() {
        return AdConfig.getInstance().isPrintLogEnabled();
    }

    @Override
    protected final boolean handleEvent(EventRegistry ev) {
        // Builds an Exception whose message is the event's String data and renders its stack
        // trace. Non-String data raises ClassCastException, which is caught below; the method
        // returns true either way.
        try {
            String arg = (String) ev.data;
            stackTraceToString(new Exception(arg));
        } catch (Throwable thr) {
            thr.printStackTrace();
            StringBuilder sb0 = new StringBuilder();
            sb0.append("just see invoke stack exception# ").append(thr.getMessage());
        }

        return true;
    }

    private static String stackTraceToString(Throwable throwable) {
        // Walks the cause chain; any UnknownHostException in it yields an empty string instead of
        // a stack trace.
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException) {
                return "";
            }
        }

        StringWriter w = new StringWriter();
        PrintWriter p = new SafePrintWriter(w);
        throwable.printStackTrace(p);
        p.flush();
        return w.toString();
    }
}
