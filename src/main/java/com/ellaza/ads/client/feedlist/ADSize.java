/*
 * Immutable width and height pair of a feed ad request. The values are kept exactly as passed,
 * with no check.
 */
package com.ellaza.ads.client.feedlist;

/**
 * Requested ad size in dp; 0 or less means "not given".
 */
public final class ADSize {
    private final int adWidth;
    private final int adHeight;

    public ADSize(int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }
}
