// Stand-in for AMap's map SDK (com.amap.api.maps.model): a marker kept in the map's memory. Its
// info window is built by the map's InfoWindowAdapter and shown over the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.ScaleAnimation;

public class Marker {

    /**
     * The map that holds the marker.
     */
    public interface Host {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final Host host;
    private LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private final boolean infoWindowEnable;
    private Object object;
    private float alpha = 1f;
    private boolean visible = true;
    private float zIndex;
    private ScaleAnimation animation;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.infoWindowEnable = options.infoWindowEnable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Alpha and z-index are stored only: nothing is drawn, and taps in AMap check markers in the
     * reverse of the order they were added, not by zIndex as the SDK stacks them.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideInfoWindow();
        }
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAnimation(ScaleAnimation animation) {
        this.animation = animation;
    }

    /**
     * Nothing is drawn here, so the animation ends at once.
     */
    public boolean startAnimation() {
        return animation != null;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void showInfoWindow() {
        if (infoWindowEnable && visible) {
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    public void remove() {
        host.removeMarker(this);
    }
}
