// Stand-in for AMap's location SDK (com.amap.api.location): GPS and network location are a
// device and an outside service, so this client asks neither. It reports the location set with
// setFixedLocation (the stand-in's setting) through its listener on the main thread: once, or
// every interval until stopped. Without location permission it reports error 12, and with no
// location set, error 13 (no fix).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private static AMapLocation fixedLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                // The fix handed out is always the one static location from setFixedLocation, not
                // a reading from GPS or the network as in the AMap SDK.
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The stand-in's setting: the location every client reports from now on (null: none).
     */
    public static void setFixedLocation(AMapLocation location) {
        fixedLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentLocation() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return failure(ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
        }
        if (fixedLocation == null) {
            return failure(ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location fix on this device");
        }
        return fixedLocation;
    }

    private static AMapLocation failure(int errorCode, String errorInfo) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(errorCode);
        location.setErrorInfo(errorInfo);
        location.setLocationDetail(errorInfo);
        return location;
    }
}
