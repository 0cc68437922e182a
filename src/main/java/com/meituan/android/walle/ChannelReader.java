/*
 * Turns the channel block's bytes, fetched through PayloadReader under CHANNEL_BLOCK_ID, into a
 * string map; get wraps that map's channel entry in a ChannelInfo. An archive-comment
 * IllegalArgumentException from PayloadReader passes through both methods.
 */
package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 从 APK 签名块读取渠道：渠道块的值是 UTF-8 的 JSON 对象，"channel" 为渠道ID，其余为附加键值对
 */
public final class ChannelReader {

    /**
     * 渠道块在 V2 签名块中的 ID
     */
    static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private ChannelReader() {
    }

    /**
     * 读取渠道信息，没有渠道块时返回 null
     */
    public static ChannelInfo get(File apkFile) {
        Map<String, String> map = getMap(apkFile);
        if (map == null) {
            return null;
        }
        // A block without a "channel" key still yields a ChannelInfo, whose channel is null.
        return new ChannelInfo(map.get(CHANNEL_KEY));
    }

    /**
     * 读取渠道块的全部键值对，没有渠道块或内容不是 JSON 对象时返回 null
     */
    public static Map<String, String> getMap(File apkFile) {
        byte[] bytes = PayloadReader.get(apkFile, CHANNEL_BLOCK_ID);
        if (bytes == null) {
            return null;
        }
        try {
            // Decoded as UTF-8 whatever the platform default charset is.
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            Map<String, String> result = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value is read as a string; a value that cannot be read throws
                // JSONException and the whole map is dropped.
                result.put(key, json.getString(key));
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
