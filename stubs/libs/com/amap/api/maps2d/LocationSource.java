// Stand-in for AMap 2D map's LocationSource (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d;

import android.location.Location;

/** Supplies the device's location to the map's location layer. */
public interface LocationSource {

    /** Receives locations for the map. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
