// Stand-in for AMap search's LatLonPoint (replaced: AMap answers only from its servers): written from the app's callers.
package com.amap.api.services.core;

/** A latitude/longitude pair in degrees. */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
