/*
 * Gives request code the app record, a cached device id and the app label, all read through
 * AppContextHolder.
 */
package com.code.tool.utilsmodule.util.app;

import android.content.Context;
import android.provider.Settings;

import com.code.tool.utilsmodule.util.AppContextHolder;

/**
 * App and device facts for request heads and cookies.
 */
public class AppInfoUtils {
    private static DeviceInfo deviceInfo;

    public static class DeviceInfo {
        /** Settings.Secure.ANDROID_ID, "" when unavailable. */
        public String deviceId = "";
    }

    public static AppInfo getAppInfo() {
        return AppInfo.getInstance();
    }

    public static synchronized DeviceInfo getDeviceInfo() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            // Null, not an empty record, before the context is set; nothing is cached then, so a
            // later call can still succeed.
            return null;
        }
        // The id is read once and kept for the process.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceInfo.deviceId = id == null ? "" : id;
        }
        return deviceInfo;
    }

    /**
     * The client's name: the app's label, or "" before the context is set.
     */
    public static String getClientName() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        // The label is loaded on every call rather than cached.
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
