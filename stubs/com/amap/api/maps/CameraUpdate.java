// Stand-in for AMap's map SDK (com.amap.api.maps): a change of the camera (new target, new zoom,
// or both; null / NaN leave that part as it is).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
