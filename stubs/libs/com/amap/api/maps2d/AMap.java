// Stand-in for AMap 2D map's AMap (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state, drawn by its {@link MapView}: camera, markers and the location layer.
 * Enabling the location layer activates the location source; the first location it reports
 * centers the camera. Taps on the view reach the map click listener.
 */
public class AMap {

    /** Receives taps on the map, as positions. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Told when a camera animation ends. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final List<MarkerOptions> markers = new ArrayList<>();
    CameraPosition camera = new CameraPosition(null, 10, 0, 0);
    MyLocationStyle myLocationStyle;
    LatLng myLocation;
    OnMapClickListener mapClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    if (camera.target == null) {
                        camera = new CameraPosition(myLocation, camera.zoom, camera.tilt, camera.bearing);
                    }
                    view.invalidate();
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(locationListener);
        } else {
            locationSource.deactivate();
            myLocation = null;
            view.invalidate();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        view.invalidate();
    }

    /** Moves the camera (the plain renderer does not animate) and reports the end on the main looper. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            mainHandler.post(callback::onFinish);
        }
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    /** Removes all markers. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void invalidate() {
        view.invalidate();
    }

    void onDestroy() {
        setMyLocationEnabled(false);
    }
}
