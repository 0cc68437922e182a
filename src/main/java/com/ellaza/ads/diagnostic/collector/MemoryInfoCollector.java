/*
 * When the memory switch is on, reports system memory from ActivityManager as "MemoryCollector
 * [available = …,total = …,isLow = …]"; otherwise returns the "EMTPY" marker.
 */
package com.ellaza.ads.diagnostic.collector;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.diagnostic.config.CollectorSwitch;

import java.lang.reflect.Method;

public final class MemoryInfoCollector extends DiagnosticCollector {
    public MemoryInfoCollector(DiagnosticCollector next) {
        super(next);
    }

    @Override
    protected final String collect(LogOutput out, CollectorSwitch sw, Method method, Object[] args) {
        if (!sw.isMemoryInfoEnabled()) {
            return "EMTPY";
        }
        StringBuilder log = new StringBuilder();
        log.append("MemoryCollector [");
        // totalMem exists only from API 16. Below that level, or when there is no client context
        // or ActivityManager, the result is just "MemoryCollector []".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Context ctx = AdClientContext.getClientContext();
                if (ctx != null) {
                    ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                    if (am != null) {
                        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                        // getMemoryInfo fills the passed object in place.
                        am.getMemoryInfo(info);
                        log.append("available = ").append(info.availMem);
                        log.append(",");
                        log.append("total = ").append(info.totalMem);
                        log.append(",");
                        log.append("isLow = ").append(info.lowMemory);
                    }
                }
            } catch (Exception e) {
                // The failure is printed to stderr and appended as "Exception = <message>", so the
                // collector still returns a bracketed string instead of breaking the dispatch
                // loop.
                e.printStackTrace();
                log.append("Exception = ").append(e.getMessage());
            }
        }

        log.append("]");
        return log.toString();
    }
}
