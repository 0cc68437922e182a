/*
 * Needs both the tracking switch and AdConfig heap-stack tracing on. Then it sends the call's
 * signature to the SDK event tracker and returns "SC_OK"; otherwise it sends nothing and returns
 * "EMTPY".
 */
package com.ellaza.ads.diagnostic.collector;

import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.config.AdConfig;
import com.ellaza.ads.diagnostic.config.CollectorSwitch;
import com.ellaza.ads.diagnostic.tracking.EventTracker;
import com.ellaza.ads.diagnostic.tracking.ExceptionTracker;

import java.lang.reflect.Method;

public final class SdkTrackingCollector extends DiagnosticCollector {
    public SdkTrackingCollector(DiagnosticCollector next) {
        super(next);
    }

    @Override
    public final String collect(LogOutput out, CollectorSwitch sw, Method method, Object[] args) {
        if (sw.isTrackingEnabled()) {
            if (AdConfig.getInstance().isTracingHeapStack()) {
                String methodName = method.getName();
                int argsLength = args == null ? 0 : args.length;
                // The signature is the method name plus argument count; for example, load with
                // three args gives "load(3)". Null args counts as zero.
                String stackName = methodName + "(" + argsLength + ")";

                EventTracker tracker = AdClientContext.getSdkTracker();

                EventRegistry event = new EventRegistry<>();
                event.data = stackName;
                // The event is tagged with ExceptionTracker.class, which dispatchEvent compares
                // against each tracker's eventType.
                tracker.dispatchEvent(event.ofType(ExceptionTracker.class));

                return "SC_OK";
            }

            return "EMTPY";
        }
        return "EMTPY";
    }

}
