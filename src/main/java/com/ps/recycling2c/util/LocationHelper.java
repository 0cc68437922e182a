package com.ps.recycling2c.util;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.code.tool.utilsmodule.util.prefs.SpUtil;

/**
 * Wraps one AMapLocationClient and forwards each fix to a LocationCallback. The Context
 * constructor builds a continuous client but does not start it. The callback-only constructor
 * leaves the client null until startLocation runs.
 */
public class LocationHelper {
    public static final String TAG = "LocationHelper";
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * 实现定位回调
     */
    AMapLocationListener locationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation location) {
            //定位回调信息
            if (location != null) {
                // This buffer only feeds the log line below. The callback gets a LocationResult,
                // not this text.
                StringBuffer mStringBuffer = new StringBuffer();
                // Error code 0 is success. Any other code goes to onLocationError with the same
                // code and info.
                if (location.getErrorCode() == 0) {//定位成功
                    mStringBuffer.append("定位成功" + "\n");
                    mStringBuffer.append("定位类型     : " + location.getLocationType() + "\n");
                    mStringBuffer.append("经   度     : " + location.getLongitude() + "\n");
                    mStringBuffer.append("纬   度     : " + location.getLatitude() + "\n");
                    mStringBuffer.append("精   度     : " + location.getAccuracy() + "米" + "\n");
                    mStringBuffer.append("提供者      : " + location.getProvider() + "\n");

                    mStringBuffer.append("速  度    : " + location.getSpeed() + "米/秒" + "\n");
                    mStringBuffer.append("角  度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    mStringBuffer.append("星  数   : " + location.getSatellites() + "\n");
                    mStringBuffer.append("国  家   : " + location.getCountry() + "\n");
                    mStringBuffer.append("省         : " + location.getProvince() + "\n");
                    mStringBuffer.append("市         : " + location.getCity() + "\n");
                    mStringBuffer.append("城市编码    : " + location.getCityCode() + "\n");
                    mStringBuffer.append("区         : " + location.getDistrict() + "\n");
                    mStringBuffer.append("区域码      : " + location.getAdCode() + "\n");
                    mStringBuffer.append("地  址     : " + location.getAddress() + "\n");
                    mStringBuffer.append("兴趣点      : " + location.getPoiName() + "\n");

                    // Latitude and longitude are stored as decimal strings through String.valueOf,
                    // so they keep full double precision.
                    LocationResult result = new LocationResult();
                    result.city = location.getCity();
                    result.district = location.getDistrict();
                    result.province = location.getProvince();
                    result.address = location.getAddress();
                    result.lat = String.valueOf(location.getLatitude());
                    result.lon = String.valueOf(location.getLongitude());
                    result.areaCode = location.getAdCode();
                    result.poiName = location.getPoiName();
                    result.mark = location.getDescription();
                    // resultCallback is null after destroy(). A fix that arrives later is still
                    // cached below but reaches nobody.
                    if (null != resultCallback) {
                        resultCallback.onLocationResult(result);
                    }

                    // The cache is written longitude first, e.g. "116.4|39.9". Readers must split
                    // on "|" in that order. It is written only on success.
                    SpUtil.putString2("PREF_LOCATION_CACHE", result.lon + "|" + result.lat);
                    SpUtil.putString2("PREF_AREA_CODE", result.areaCode);
                } else {
                    mStringBuffer.append("定位失败" + "\n");
                    mStringBuffer.append("错误码:" + location.getErrorCode() + "\n");
                    mStringBuffer.append("错误信息:" + location.getErrorInfo() + "\n");
                    mStringBuffer.append("错误描述:" + location.getLocationDetail() + "\n");

                    if (null != resultCallback) {
                        resultCallback.onLocationError(location.getErrorCode(), location.getErrorInfo());
                    }
                }
                // The quality report is appended after the success/failure branch, so it is logged
                // in both cases.
                Log.i(TAG, "result:" + mStringBuffer.append("***定位质量报告***").append("\n")
                        .append("* WIFI开关："
                        ).append(location.getLocationQualityReport().isWifiAble()
                        ? "开启" : "关闭").append("\n")
                        .append("* GPS状态："
                        ).append(getGpsStatusMessage(location.getLocationQualityReport().getGPSStatus())).append("\n")
                        .append("* GPS星数："
                        ).append(location.getLocationQualityReport().getGPSSatellites()).append("\n")
                        .append("****************").append("\n"));
            }

        }
    };

    private LocationCallback resultCallback;
    /**
     * Uses the application context so the client keeps no reference to an activity. Call
     * restartLocation to begin continuous updates.
     */
    public LocationHelper(Context context, LocationCallback callback){
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        resultCallback = callback;
    }

    /**
     *
     * 获取当前位置
     * @param context
     */
    public void startLocation(Context context) {
        // Replaces any client built by the constructor with a new one-shot client. Later
        // stopLocation and destroy act only on this new one.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = createOnceOption();
        this.locationClient.setLocationOption(locationOption);
        this.locationClient.setLocationListener(locationListener);
        this.locationClient.startLocation();
    }

    /**
     * locationClient stays null here. restartLocation must not run before startLocation, or it
     * throws a NullPointerException.
     */
    public LocationHelper(LocationCallback callback){
        resultCallback = callback;
    }

    /**
     * Restarts whichever client is current, continuous or one-shot. Requires a non-null client.
     */
    public void restartLocation(){
        locationClient.startLocation();
    }

    /**
     * 单次定位参数
     */
    public static AMapLocationClientOption createOnceOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(20000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新
        // setLocationProtocol is static. It changes the protocol for every client in the process,
        // not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }
    /**
     * 持续定位参数
     */
    private AMapLocationClientOption createLocationOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(20000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * 停止定位
     */
    public synchronized void stopLocation() {
        // The client is null after destroy() or with the callback-only constructor. Stopping is
        // then a no-op.
        if (null == locationClient) {
            return;
        }
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroy() {
        // Also drops the callback. A later startLocation creates a new client, but its results
        // reach no callback.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
            resultCallback = null;
        }
    }

    /**
     *
     * 判断定位服务是否开启
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocationEnabled(Context context) {
        // True if either the GPS or the network provider is switched on. This says nothing about
        // whether location permission is granted.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return gps || network;
    }

    /**
     * 获取GPS状态的字符串
     * @param statusCode GPS状态码
     * @return
     */
    private String getGpsStatusMessage(int statusCode) {
        // Unknown codes return "", so the log shows an empty value after the label.
        String str = "";
        switch (statusCode) {
            case 0:
                str = "GPS状态正常";
                break;
            case 1:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
            default:
                break;
        }
        return str;
    }
}
