// Stand-in for AMap's map SDK (com.amap.api.maps): turns points into screen pixels and back.
// Linear: the camera target sits at the view's centre, and one degree (of latitude or longitude)
// spans 256 * 2^zoom / 360 pixels.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = pixelsPerDegree(camera.zoom);
        int x = (int) Math.round(map.getViewWidth() / 2.0 + (latLng.longitude - camera.target.longitude) * scale);
        // Latitude is scaled linearly here, while the SDK uses the Mercator projection, so points
        // far from the target land on other pixels.
        int y = (int) Math.round(map.getViewHeight() / 2.0 - (latLng.latitude - camera.target.latitude) * scale);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = pixelsPerDegree(camera.zoom);
        double longitude = camera.target.longitude + (point.x - map.getViewWidth() / 2.0) / scale;
        double latitude = camera.target.latitude - (point.y - map.getViewHeight() / 2.0) / scale;
        return new LatLng(latitude, longitude);
    }
}
