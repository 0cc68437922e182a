// Stand-in for AMap's map SDK (com.amap.api.maps): the map's controls and gestures; no renderer
// draws controls here, so the switches are only kept.
package com.amap.api.maps;

public class UiSettings {

    /**
     * Switches are stored only; no gesture or control changes here, as it would in the SDK.
     */
    private boolean allGesturesEnabled = true;
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
