/*
 * Declares both sides of the machine map screen. The outer interface is lifecycle-aware and takes
 * commands that move the camera, place markers for a list of machines and reverse-geocode the
 * camera position. The nested MapPresenter is a BaseView; it receives the calls that load the map,
 * show markers, report an address, fetch markers, and select or clear them.
 */
package com.ps.recycling2c.contract;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

/**
 * 地图View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface MachineMapView extends LifecycleCallbacks {
    void moveCamera(double latitude, double longitude, float zoom);
    /**
     * Map, context and geocoder come in as arguments, tying this contract to the AMap SDK types.
     */
    void addMarkers(List<MachineLocationBean> machineList, Context context, AMap aMap);
    void reverseGeocode(CameraPosition cameraPosition, GeocodeSearch geocodeSearch, float zoom);

    interface MapPresenter extends BaseView {
        void loadMap();
        void showMarkers(List<MachineLocationBean> markerList);
        void fetchAddress(String displayName, String addressDetail);
        /**
         * The token and the machine type are both plain strings, with no checking at this level.
         */
        void fetchMarkers(String userToken, String machineType);
        /**
         * index is a plain int; no range is enforced here.
         */
        void selectMarker(int index);
        void clearMap();
    }
}
