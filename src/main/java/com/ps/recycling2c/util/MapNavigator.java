package com.ps.recycling2c.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.code.tool.utilsmodule.util.ContextUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.MapBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航工具类
 * 提供地图应用检测和导航功能
 */
public class MapNavigator {

    public static final String GD_TYPE = "gd";
    public static final String BD_TYPE = "bd";

    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * Static and shared. detectInstalledMaps clears it and then fills it again on each call.
     */
    private static List<MapBean> mapList = new ArrayList<>();

    /**
     * AMap is added before Baidu, so list order follows that preference.
     */
    public static void detectInstalledMaps() {
        mapList.clear();
        if (isAppInstalled(AMAP_PACKAGE)) {
            MapBean map = new MapBean(GD_TYPE, ResourceUtils.getString2(R.string.string_gd_map));
            mapList.add(map);
        }
        if (isAppInstalled(BAIDU_PACKAGE)) {
            MapBean map = new MapBean(BD_TYPE, ResourceUtils.getString2(R.string.string_bd_map));
            mapList.add(map);
        }
    }

    /**
     * Treats a package as installed when the package manager knows it.
     */
    private static boolean isAppInstalled(String packageName) {
        try {
            ContextUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the shared list itself, so changes made by the caller affect every later reader.
     */
    public static List<MapBean> getMapList() {
        return mapList;
    }

    /**
     * 按地图类型进行导航
     *
     * @param targetName 目的地名称
     * @param latitude   目的地纬度
     * @param longitude  目的地经度
     */
    public static void navigateByType(Context context, String mapType, String targetName, double latitude, double longitude) {
        // An unrecognised mapType does nothing and shows no message.
        if (BD_TYPE.equals(mapType)) {
            openBaiduMap(context, targetName, latitude, longitude);
        } else if (GD_TYPE.equals(mapType)) {
            openAmapRoute(context, targetName, latitude, longitude);
        }
    }

    /**
     * 通过调用URI Scheme启动高德地图应用，打开路线规划页面，并传入终点坐标和名称。
     */
    public static void openAmapRoute(Context context, String targetName, double latitude, double longitude) {
        try {
            // Coordinates go into the URI unchanged, whereas openBaiduMap converts them first.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname" +
                    "&dlat=" + latitude +
                    "&dlon=" + longitude +
                    "&dname=" + targetName +
                    "&dev=0&m=0&t=1");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, ResourceUtils.getString2(R.string.string_user_map_failed));
        }
    }

    public static void openBaiduMap(Context context, String targetName, double latitude, double longitude) {
        try {
            // Treats the input as GCJ-02 and converts it to Baidu's BD-09. The result moves by
            // roughly 0.006 degrees. Passing coordinates already in BD-09 or WGS-84 would misplace
            // the destination.
            double x = longitude;
            double y = latitude;
            double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
            double bd_lon = z * Math.cos(theta) + 0.0065;
            double bd_lat = z * Math.sin(theta) + 0.006;

            String uri = "baidumap://map/direction?destination=name:" + targetName + "|latlng:" + bd_lat + "," + bd_lon + "&mode=transit&sy=5&target=1";

            Intent intent = Intent.getIntent(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, ResourceUtils.getString2(R.string.string_user_map_failed));
        }
    }


    /**
     * Checks installed packages directly rather than reading mapList. Prefers AMap, then Baidu,
     * and otherwise shows a toast.
     */
    public static void navigate(Context context, String nowLocation, double latitude, double longitude, String targetName) {
        if (isAppInstalled(AMAP_PACKAGE)) {
            // 1. 优先使用高德地图
            openAmapRoute(context, targetName, latitude, longitude);
        } else if (isAppInstalled(BAIDU_PACKAGE)) {
            // 2. 如果没有高德地图，使用百度地图
            openBaiduMap(context, targetName, latitude, longitude);
        } else {
            // 3. 如果都没有安装，提示用户安装导航应用
            ToastUtils.showToast(context, ResourceUtils.getString2(R.string.string_install_map));
        }
    }
}
