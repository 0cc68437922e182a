/*
 * Runs a fixed chain of collectors for one reflected call, writing each collector's string to a
 * LogOutput. getChain hands out the terminal collector. Its collect dispatches the static chain
 * before returning "end", so output runs SDK tracking, method args, thread, process, memory, the
 * empty marker, then "end".
 */
package com.ellaza.ads.diagnostic.collector;

import com.ellaza.ads.diagnostic.config.CollectorSwitch;

import java.lang.reflect.Method;

public abstract class DiagnosticCollector {
    /**
     * Must be declared before the static block, because static initializers run in textual order
     * and the block links this as the chain's tail.
     */
    private static DiagnosticCollector emptyCollector = new EmptyCollector();
    private static DiagnosticCollector endCollector = new TerminalCollector();
    static DiagnosticCollector chain;
    private DiagnosticCollector next;

    static {
        // Chain order: SDK tracking -> method args -> thread info -> process -> memory -> empty
        MemoryInfoCollector memoryInfo = new MemoryInfoCollector(emptyCollector);
        ProcessCollector process = new ProcessCollector(memoryInfo);
        ThreadInfoCollector threadInfo = new ThreadInfoCollector(process);
        MethodArgsCollector methodArgs = new MethodArgsCollector(threadInfo);
        chain = new SdkTrackingCollector(methodArgs);
    }

    public final void dispatch(LogOutput out, CollectorSwitch sw, Method method, Object[] args) {
        DiagnosticCollector collector = this;
        // Stops after the first collector whose next is null.
        do {
            out.write(collector.collect(out, sw, method, args));
        } while ((collector.next != null) && ((collector = collector.next) != null));
    }

    protected abstract String collect(LogOutput out, CollectorSwitch cs, Method method, Object[] args);

    public DiagnosticCollector(DiagnosticCollector next) {
        this.next = next;
    }

    public DiagnosticCollector() {

    }

    public static DiagnosticCollector getChain() {
        return endCollector;
    }
}
