// Stand-in for AMap location's AMapLocationListener (device location, not rebuilt): written from the app's callers.
package com.amap.api.location;

/** Receives location fixes. */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
