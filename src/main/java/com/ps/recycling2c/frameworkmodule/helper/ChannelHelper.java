/*
 * Returns the distribution channel that the Walle channel reader finds in the installed package.
 * When the reader returns an empty value or throws, it falls back to DEFAULT_CHANNEL.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.content.Context;
import android.util.Log;

import com.code.tool.utilsmodule.util.StringUtils;
import com.meituan.android.walle.WalleChannelReader;

/**
 * <p>类说明:获取渠道的工具类
 */

public class ChannelHelper {

    private static final String DEFAULT_CHANNEL = "ps-recycle2c";

    public static String getChannel(Context context) {
        String channel;
        try {
            channel = WalleChannelReader.getChannel(context);
            if (StringUtils.isEmpty(channel)) {
                channel = DEFAULT_CHANNEL;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            channel = DEFAULT_CHANNEL;
        }
        return channel;
    }
}
