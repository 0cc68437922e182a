/*
 * Maps the source numbers used by the ad config to SDK constants, each with a lowercase name.
 */
package com.ellaza.ads.view.processor;

/**
 * The third-party ad SDKs, by the source number the ad config uses.
 */
public enum AdSdkSource {
    UNKNOW(-1, "unknow"), GDT(1, "gdt"), BAIDU(2, "baidu"), CSJ(3, "csj"), UC(4, "uc");

    private final int value;
    private final String stringValue;

    AdSdkSource(int value, String stringValue) {
        this.value = value;
        this.stringValue = stringValue;
    }

    /**
     * Linear search over the constants; a number not listed, such as 0 or 7, gives UNKNOW rather
     * than null.
     */
    public static AdSdkSource to(int value) {
        for (AdSdkSource source : values()) {
            if (source.value == value) {
                return source;
            }
        }
        return UNKNOW;
    }

    /**
     * Returns the lowercase name, e.g. "csj" for CSJ, and "unknow" for an unmatched number.
     */
    public String getStringValue() {
        return stringValue;
    }
}
