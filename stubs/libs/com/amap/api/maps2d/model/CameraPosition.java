// Stand-in for AMap 2D map's CameraPosition (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d.model;

/** Where the map looks: the center, zoom level, tilt and bearing. */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
