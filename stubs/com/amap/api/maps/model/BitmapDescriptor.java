// Stand-in for AMap's map SDK (com.amap.api.maps.model): a marker's icon, kept as the resource
// or view it came from, since no renderer draws it here.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {

    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }
}
