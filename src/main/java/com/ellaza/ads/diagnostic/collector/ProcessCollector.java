/*
 * When the process-info switch is on, describes the process handling the call: its own pid and
 * uid, the application's process name, and the Binder calling pid and uid.
 */
package com.ellaza.ads.diagnostic.collector;

import android.content.Context;
import android.os.Binder;
import android.os.Process;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.diagnostic.config.CollectorSwitch;

import java.lang.reflect.Method;

public final class ProcessCollector extends DiagnosticCollector {
    public ProcessCollector(DiagnosticCollector next) {
        super(next);
    }

    @Override
    public final String collect(LogOutput out, CollectorSwitch sw, Method funcionName, Object[] functionRealArg) {
        if (!sw.isProcessInfoEnabled()) {
            return "EMTPY";
        }

        StringBuilder log = new StringBuilder();
        log.append("ProcessCollector [");
        int mPid = Process.myPid();
        int mUid = Process.myUid();
        log.append("myPid = ").append(mPid).append(",").append("myUid = ").append(mUid).append(",");

        // Only AdSdkException from the context lookup is caught here, recorded as "processName =
        // AdSdkException,". Any other exception propagates out of collect and the dispatch loop.
        try {
            Context ctx = AdClientContext.findAvailableContext();
            String process = ctx.getApplicationInfo().processName;
            log.append("processName = ")
                    .append(process)
                    .append(",");
        } catch (AdSdkException e) {
            e.printStackTrace();
            log.append("processName = ").append("AdSdkException").append(",");
        }

        // Outside a Binder transaction these return this process's own pid and uid, so they match
        // myPid and myUid.
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();
        log.append("callingPid = ").append(pid).append(",").append("callingUid = ").append(uid);
        log.append("]");
        return log.toString();
    }
}
