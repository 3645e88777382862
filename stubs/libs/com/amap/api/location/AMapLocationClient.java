// Stand-in for AMap location's AMapLocationClient (device location, not rebuilt): written from the app's callers.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The device's location, as set in the settings {@code amap.lat} / {@code amap.lng} (system
 * properties, default 30.27 / 120.15). startLocation delivers one fix on the main looper; its
 * province, city, district and address are those of the nearest place in the place search's
 * data file ({@code /com/amap/api/services/poisearch/places.txt}).
 */
public class AMapLocationClient {

    private static final String PLACES = "/com/amap/api/services/poisearch/places.txt";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // The option is only kept: each startLocation here delivers a single fix, whereas AMap's
        // client keeps locating at the option's interval unless once-location is set.
        this.option = option;
    }

    public void startLocation() {
        // Built on the caller's thread by scanning the whole places file; its error code stays 0,
        // so no failure is reported.
        final AMapLocation fix = currentFix();
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        });
    }

    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static AMapLocation currentFix() {
        double lat = Double.parseDouble(System.getProperty("amap.lat", "30.27"));
        double lng = Double.parseDouble(System.getProperty("amap.lng", "120.15"));
        AMapLocation fix = new AMapLocation("amap");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        String[] nearest = null;
        float best = Float.MAX_VALUE;
        try (InputStream in = AMapLocationClient.class.getResourceAsStream(PLACES);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            float[] metres = new float[1];
            while ((line = reader.readLine()) != null) {
                String[] f = line.trim().split("\\|");
                if (f.length != 7) {
                    continue;
                }
                android.location.Location.distanceBetween(lat, lng,
                        Double.parseDouble(f[5]), Double.parseDouble(f[6]), metres);
                if (metres[0] < best) {
                    best = metres[0];
                    nearest = f;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(PLACES + " could not be read", e);
        }
        if (nearest != null) {
            fix.setRegion(nearest[2], nearest[3], nearest[4], nearest[1]);
        }
        return fix;
    }
}
