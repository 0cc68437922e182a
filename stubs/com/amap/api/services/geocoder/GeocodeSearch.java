// Stand-in for AMap's search SDK (com.amap.api.services.geocoder): the served SDK asks AMap's
// servers, so this one asks nobody. Reverse geocoding answers, on the main thread, with the address
// set by setFixedAddress (the stand-in's setting) for every point, or with no address when none is
// set.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    /** The code of a search that succeeded. */
    public static final int CODE_SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static RegeocodeAddress fixedAddress;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    /**
     * The stand-in's setting: the address every reverse geocoding answers from now on (null: none).
     */
    public static void setFixedAddress(RegeocodeAddress address) {
        fixedAddress = address;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = fixedAddress;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), CODE_SUCCESS);
                }
            }
        });
    }
}
