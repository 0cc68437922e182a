package com.ps.recycling2c.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.code.tool.utilsmodule.util.ActivityUtils;

/**
 * 简要说明：处理设备的拨号功能
 */
public class PhoneCallHelper {
    /**
     * Fallback used when AppConfig has no service phone configured.
     */
    private static final String SERVICE_PHONE = "400-000-0000";
    public static final int REQUEST_CALL_PHONE = 1000;

    /**
     * 调用客服电话
     */
    public static void callServicePhone(Activity activity) {
        callServicePhoneTracked(activity, true);
    }

    /**
     * On Android M and later without CALL_PHONE, this requests it with code 1000 and returns
     * without dialing. The activity must call again from onRequestPermissionsResult. Below M, it
     * dials directly.
     */
    public static void callServicePhoneTracked(Activity activity, boolean finishAfter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                return;
            }
            dialServicePhoneTracked(activity, finishAfter);
        } else {
            dialServicePhoneTracked(activity, finishAfter);
        }
    }

    public static void dialServicePhone(Activity activity) {
        dialServicePhoneTracked(activity, true);
    }

    public static void dialServicePhoneTracked(Activity activity, boolean finishAfter) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still presses
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String servicePhoneNumber = AppConfig.getInstance().getServicePhone();
        if (TextUtils.isEmpty(servicePhoneNumber)) {
            servicePhoneNumber = SERVICE_PHONE;
        }
        Uri data = Uri.parse("tel:" + servicePhoneNumber);
        intent.setData(data);
        activity.startActivity(intent);
        // Closes the calling activity right after launching the dialer. The one-argument variants
        // always pass true.
        if (finishAfter) {
            ActivityUtils.finishActivity(activity);
        }
    }
}
