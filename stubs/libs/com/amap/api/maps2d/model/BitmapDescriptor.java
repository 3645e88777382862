// Stand-in for AMap 2D map's BitmapDescriptor (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d.model;

/** An icon, given by its drawable resource. */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
