/*
 * Entry point for app code: finds the installed APK through the context's ApplicationInfo and
 * passes it to ChannelReader for either the channel info or the full key-value map. Each public
 * method reads the APK again on every call, with nothing cached. A missing path, block or key
 * turns into null, but an archive-comment IllegalArgumentException from PayloadReader is not
 * caught here.
 */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /**
     * 从context中读取渠道ID
     *
     * @param context 上下文
     * @return 如果读取到渠道信息则渠道ID否则null
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        ChannelInfo channelInfo = getChannelInfo(context);
        if (channelInfo == null) {
            return null;
        }
        // Can be null even when a channel block exists, if that block has no "channel" key.
        return channelInfo.getChannel();
    }

    /**
     * 从context中读取渠道信息
     *
     * @param context 上下文
     * @return 如果读取到渠道信息返回渠道信息否则null
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        String apkPath = getApkPath(context);
        // A null or empty path leaves nothing to read, so the result is null.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.get(new File(apkPath));
    }

    /**
     * 从context中读取指定的键值对的值
     *
     * @param context 上下文
     * @param name    键
     * @return 键值对的值 否则 null
     */
    @Nullable
    public static String get(@NonNull Context context, @NonNull String name) {
        Map<String, String> extraInfo = getChannelInfoMap(context);
        if (extraInfo == null) {
            return null;
        }
        // name is looked up in the full map, so get(context, "channel") returns the same value as
        // getChannel.
        return extraInfo.get(name);
    }

    /**
     * 从context中读取键值对
     *
     * @param context 上下文
     * @return 键值对Map
     */
    @Nullable
    public static Map<String, String> getChannelInfoMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        // Same guard as above: no APK path means no key-value map.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.getMap(new File(apkPath));
    }

    /**
     * Returns the installed APK path. A missing ApplicationInfo or any Throwable yields null,
     * which every public method here turns into a null result.
     */
    @Nullable
    private static String getApkPath(@NonNull Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            // sourceDir is the path of the base APK, the file the channel block is written into.
            return applicationInfo.sourceDir;
        } catch (Throwable ignored) {
        }
        return null;
    }
}
