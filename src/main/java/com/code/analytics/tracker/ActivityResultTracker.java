package com.code.analytics.tracker;

import android.app.Activity;
import android.content.Intent;

/**
 * 把页面的 onActivityResult 交给统计和分享组件。没有接入时不做处理。
 */
public class ActivityResultTracker {

    private ActivityResultTracker() {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
