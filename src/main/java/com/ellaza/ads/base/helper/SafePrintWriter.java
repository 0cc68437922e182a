/*
 * A PrintWriter whose output goes into a StringWriter, for gathering printed text as a string in
 * memory.
 */
package com.ellaza.ads.base.helper;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * PrintWriter over a StringWriter, which never fails on I/O.
 */
public final class SafePrintWriter extends PrintWriter {
    public SafePrintWriter(StringWriter out) {
        super(out);
    }
}
