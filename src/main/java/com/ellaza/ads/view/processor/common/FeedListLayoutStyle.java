/*
 * Numbers the four Baidu feed layouts 1 to 4; intValue returns that number for matching against
 * the config's xxl_style.
 */
package com.ellaza.ads.view.processor.common;

/**
 * Layouts of a Baidu feed ad, by the config's xxl_style.
 */
public enum FeedListLayoutStyle {
    BIG(1), THREE_IMAGE(2), LEFT_IMAGE(3), RIGHT_IMAGE(4);

    private final int value;

    FeedListLayoutStyle(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
