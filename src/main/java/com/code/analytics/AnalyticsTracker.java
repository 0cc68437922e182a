package com.code.analytics;

import android.util.Log;

/**
 * 埋点统计入口。没有接入统计后台时只写日志。
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";
    private static boolean initialized = false;

    private AnalyticsTracker() {
    }

    public static void init() {
        initialized = true;
    }

    /**
     * 分享事件：标题、渠道、链接、来源页面
     */
    public static void trackShare(String title, String channel, String url, String sourcePage) {
        if (!initialized) {
            return;
        }
        Log.i(TAG, "share " + channel + " " + title + " " + url + " " + sourcePage);
    }
}
