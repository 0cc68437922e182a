/*
 * Single-method sink that takes one finished line of diagnostic output.
 */
package com.ellaza.ads.diagnostic.collector;

/**
 * Where the diagnostic collectors write.
 */
public interface LogOutput {
    void write(String line);
}
