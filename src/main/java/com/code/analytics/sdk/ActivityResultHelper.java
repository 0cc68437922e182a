/*
 * One static call passes an activity's request code, result code and data unchanged to the Umeng
 * share API obtained for that activity.
 */
package com.code.analytics.sdk;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * Hands an activity result to the share SDK, which finishes a share or authorisation with it.
 */
public class ActivityResultHelper {

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
