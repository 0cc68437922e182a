/*
 * Static helpers open QrCodeActivity for a result under REQUEST_CODE_SCAN, either plain or with an
 * "xhg_scan_type" extra of 1, and play a short vibration pattern once.
 */
package com.ps.recycling2c.qrc;

import android.app.Activity;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

public class QrScanLauncher {
    /**
     * Callers compare this code in onActivityResult to tell the scan's reply apart from other
     * results.
     */
    public static final int REQUEST_CODE_SCAN = 0x90;
    public static final String SCAN_RESULT_KEY = "RESULT_SCANNER";

    public static void startQrScan(Activity context) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    public static void startQrScanWithType(Activity context) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("xhg_scan_type", 1);
        context.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    public static void vibrate2(Activity context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Activity.VIBRATOR_SERVICE);
            // A repeat index of -1 plays the pattern a single time instead of looping it.
            vibrator.vibrate(VIBRATE_PATTERN, -1);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // 停止与振动时长（毫秒）交替，首项为开始前的等待时间
    private static final long[] VIBRATE_PATTERN = {0, 70, 10, 40, 0, 70, 10, 40};

}
