/*
 * Wraps a LocationHelper for the address screen. It receives every locating result or error
 * itself, keeps the latest result as the cached location, and forwards the callback to one
 * registered listener. Callers read the cache through getLocation and may overwrite it with
 * setLocation, and an error clears it. It also opens the system location settings and reports
 * whether any location provider is on.
 */
package com.ps.recycling2c.lbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.ps.recycling2c.util.LocationCallback;
import com.ps.recycling2c.util.LocationHelper;
import com.ps.recycling2c.util.LocationResult;

public class MyAddressHelper implements LocationCallback {

    private LocationHelper locationProvider;
    private Context context;
    /**
     * Holds a single listener, so setting a new one replaces the old. With none set, results are
     * only cached.
     */
    private LocationCallback listener;
    private LocationResult location;

    public MyAddressHelper(Context ctx) {
        this.context = ctx;
        this.locationProvider = new LocationHelper(this);
    }

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    public void startLocating() {
        this.locationProvider.startLocation(this.context);
    }

    @Override
    public void onLocationResult(LocationResult result) {
        this.location = result;
        if (this.listener != null) {
            this.listener.onLocationResult(this.location);
        }
    }

    @Override
    public void onLocationError(int errorCode, String errorMessage) {
        this.location = null;
        if (this.listener != null) {
            this.listener.onLocationError(errorCode, errorMessage);
        }
    }

    public LocationResult getLocation() {
        return this.location;
    }

    public void setLocation(LocationResult result) {
        this.location = result;
    }

    /**
     * Stops and destroys the provider, then drops both references. A repeated call skips the
     * provider because the reference is already null.
     */
    public void release() {
        if (this.locationProvider != null) {
            this.locationProvider.stopLocation();
            this.locationProvider.destroy();
            this.locationProvider = null;
        }
        if (this.context != null) {
            this.context = null;
        }
    }

    public void openLocationSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        // The caller's onActivityResult checks for request code 1 to detect the return from the
        // settings screen.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * True when either the GPS or the network provider is enabled; false only when both are off.
     */
    public boolean isLocationEnabled(Context ctx) {
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }
}
