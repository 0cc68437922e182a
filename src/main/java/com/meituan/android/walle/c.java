package com.meituan.android.walle;

/**
 * 渠道信息
 */
public final class c {

    private final String channel;

    c(String channel) {
        this.channel = channel;
    }

    /**
     * 渠道ID
     */
    public String a() {
        return channel;
    }
}
