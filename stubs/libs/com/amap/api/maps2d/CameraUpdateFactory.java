// Stand-in for AMap 2D map's CameraUpdateFactory (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

/** Makes camera changes. */
public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, position.zoom);
    }
}
