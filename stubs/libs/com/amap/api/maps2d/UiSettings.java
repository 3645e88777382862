// Stand-in for AMap 2D map's UiSettings (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d;

/** Which map controls are on. The plain renderer draws no controls, so these are only kept. */
public class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean compassEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }
}
