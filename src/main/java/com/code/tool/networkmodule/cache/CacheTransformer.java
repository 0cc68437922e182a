package com.code.tool.networkmodule.cache;

/**
 * Encodes cached strings before they are written and decodes them after they are read.
 */
public interface CacheTransformer {
    /**
     * decode must undo encode; DiskCache applies both to whole stored values.
     */
    String encode(String text);

    String decode(String text);
}
