// Stand-in for AMap 2D map's LatLng (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d.model;

/** A position in degrees. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
