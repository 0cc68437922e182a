/*
 * When the thread-info switch is on, describes the calling thread: id, name, priority, state,
 * liveness, uncaught-exception handler class and daemon flag, plus its Looper when it has one. Any
 * exception while gathering is caught and appended as "Exception = <message>,". Fields appended
 * before the failure stay in the output.
 */
package com.ellaza.ads.diagnostic.collector;

import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;

import com.ellaza.ads.diagnostic.config.CollectorSwitch;

import java.lang.reflect.Method;

public final class ThreadInfoCollector extends DiagnosticCollector {
    public ThreadInfoCollector(DiagnosticCollector next) {
        super(next);
    }

    @Override
    public final String collect(LogOutput out, CollectorSwitch sw, Method method, Object[] args) {
        if (!sw.isThreadInfoEnabled()) {
            return "EMTPY";
        }

        StringBuilder log = new StringBuilder();
        log.append("ThreadInfoCollector [");

        try {
            Thread current = Thread.currentThread();
            long id = current.getId();
            String name = current.getName();
            int priority = current.getPriority();
            Thread.State state = current.getState();
            boolean alive = current.isAlive();
            Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
            boolean isDaemon = current.isDaemon();

            log.append("id = ").append(id).append(",");
            log.append("name = ").append(name).append(",");
            log.append("priority = ").append(priority).append(",");
            log.append("state = ").append(state).append(",");
            log.append("alive = ").append(alive).append(",");
            // A null handler throws NullPointerException here, and the catch below records it. The
            // output then keeps id through alive and drops the later fields.
            log.append("uncaughtExcpHandler = ").append(handler.getClass().getSimpleName()).append(",");
            log.append("isDaemon = ").append(isDaemon).append(",");

            // myLooper is null on threads that never prepared a Looper, such as plain worker
            // threads, which gives "looper = null,".
            Looper myLooper = Looper.myLooper();
            if (myLooper != null) {
                log.append("looper = ").append(myLooper.toString()).append(",");
                // MessageQueue.isIdle and Looper.isCurrentThread need API 23; below that level
                // only the looper entry is written.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MessageQueue queue = myLooper.getQueue();
                    boolean isIdle = queue.isIdle();
                    log.append("isIdle = ").append(isIdle).append(",");
                    log.append("isCurrentThread = ").append(myLooper.isCurrentThread());
                }
            } else {
                log.append("looper = null,");
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.append("Exception = ").append(e.getMessage()).append(",");
        }
        log.append("]");
        return log.toString();
    }
}
