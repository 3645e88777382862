// Stand-in for AMap 2D map's CameraUpdate (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

/** A change of the camera: either a whole new position or a new zoom level. */
public class CameraUpdate {

    private final CameraPosition position;
    private final float zoom;

    CameraUpdate(CameraPosition position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }
}
