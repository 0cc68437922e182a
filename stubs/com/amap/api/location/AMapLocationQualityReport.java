// Stand-in for AMap's location SDK (com.amap.api.location): the quality report of a fix. There is
// no Wi-Fi or GPS device here, so Wi-Fi reads off and GPS reads no provider, no satellites.
package com.amap.api.location;

public class AMapLocationQualityReport {

    public static final int GPS_STATUS_NOGPSPROVIDER = 1;

    public boolean isWifiAble() {
        // Always false here, while the AMap SDK reports the device's real Wi-Fi state.
        return false;
    }

    public int getGPSStatus() {
        return GPS_STATUS_NOGPSPROVIDER;
    }

    public int getGPSSatellites() {
        return 0;
    }
}
