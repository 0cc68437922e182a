/*
 * Opens the phone dialler with the service number filled in, or shows a short toast when no number
 * is given.
 */
package com.ps.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 在线客服. The online chat is an outside customer-service SDK that is not part of this build, so
 * with a service phone the dialler opens with it, and without one the user is told the online
 * service is unavailable.
 */
public class SupportChatHelper {

    public static void startChat(Context context, String servicePhone) {
        if (TextUtils.isEmpty(servicePhone)) {
            Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK. An Activity starts the dialler in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
