/*
 * Immutable holder of the channel id read from the APK; the id is null when the channel block has
 * no "channel" key.
 */
package com.meituan.android.walle;

/**
 * 渠道信息
 */
public final class ChannelInfo {

    private final String channel;

    ChannelInfo(String channel) {
        this.channel = channel;
    }

    /**
     * 渠道ID
     */
    public String getChannel() {
        return channel;
    }
}
