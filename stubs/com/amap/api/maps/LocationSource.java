// Stand-in for AMap's map SDK (com.amap.api.maps): the source of the my-location layer. The map
// activates it when the layer is turned on and deactivates it when the layer is turned off.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
