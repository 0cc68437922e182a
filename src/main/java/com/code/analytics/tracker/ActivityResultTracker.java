/*
 * Passes an activity's onActivityResult arguments, unchanged, to the Umeng share API for that
 * activity, in one static call.
 */
package com.code.analytics.tracker;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * Hands an activity result to the share SDK, which finishes a share or authorisation with it.
 */
public class ActivityResultTracker {

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
