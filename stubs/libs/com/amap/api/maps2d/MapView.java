// Stand-in for AMap 2D map's MapView (map renderer, not rebuilt): written from the app's callers.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 * A plain map renderer: no tiles, just a background with the markers and the location icon drawn
 * where they lie relative to the camera (a flat projection of 256 * 2^zoom pixels per 360
 * degrees). A tap is turned back into a position and handed to the map click listener.
 */
public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final SparseArray<Bitmap> icons = new SparseArray<>();

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Turns the location layer off, so the location source is deactivated. */
    public void onDestroy() {
        map.onDestroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        if (map.camera.target == null) {
            return;
        }
        for (MarkerOptions marker : map.markers) {
            drawIcon(canvas, marker.getIcon(), marker.getPosition());
        }
        if (map.myLocation != null && map.myLocationStyle != null && map.myLocationStyle.isMyLocationShowing()) {
            drawIcon(canvas, map.myLocationStyle.getMyLocationIcon(), map.myLocation);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            if (map.mapClickListener != null && map.camera.target != null) {
                double scale = pixelsPerDegree();
                LatLng target = map.camera.target;
                LatLng tapped = new LatLng(
                        target.latitude - (event.getY() - getHeight() / 2f) / scale,
                        target.longitude + (event.getX() - getWidth() / 2f) / scale);
                map.mapClickListener.onMapClick(tapped);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.camera.zoom) / 360.0;
    }

    /** Draws the icon with its bottom center at the position. */
    private void drawIcon(Canvas canvas, BitmapDescriptor descriptor, LatLng position) {
        if (descriptor == null || position == null) {
            return;
        }
        Bitmap bitmap = icons.get(descriptor.getResourceId());
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), descriptor.getResourceId());
            if (bitmap == null) {
                return;
            }
            icons.put(descriptor.getResourceId(), bitmap);
        }
        double scale = pixelsPerDegree();
        LatLng target = map.camera.target;
        float x = (float) (getWidth() / 2f + (position.longitude - target.longitude) * scale);
        float y = (float) (getHeight() / 2f - (position.latitude - target.latitude) * scale);
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), null);
    }
}
