/*
 * Reads the device's Settings.Secure ANDROID_ID and maps a missing value to an empty string, so
 * callers never receive null.
 */
package com.ellaza.ads.base.helper;

import android.content.Context;
import android.provider.Settings;

public final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    /** The Android id, or "" when the device has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
