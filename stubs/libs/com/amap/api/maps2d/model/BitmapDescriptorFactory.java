// Stand-in for AMap 2D map's BitmapDescriptorFactory (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d.model;

/** Makes icons for markers and the location dot. */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
