package com.dralero.goddess.utils;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

/** AMap (GaoDe) helpers: a single location fix, and a place search around a point. */
public class GDMapUtils {
    /** Radius of the place search around the given point, in metres. */
    private static final int SEARCH_RADIUS = 1000;
    private static final int PAGE_SIZE = 20;

    private AMapLocationClient locationClient;

    /** Takes one location fix and hands it to listener; the client is then stopped and freed. */
    public void startOnceLocation(Activity activity, AMapLocationListener listener) {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        AMapLocationClient client = new AMapLocationClient(activity);
        locationClient = client;
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            client.stopLocation();
            client.onDestroy();
            if (locationClient == client) {
                locationClient = null;
            }
            listener.onLocationChanged(location);
        });
        client.startLocation();
    }

    /**
     * Searches places matching keyWord in the city cityCode, limited to SEARCH_RADIUS around
     * latLng when it is given; the first page of results goes to listener.
     */
    public static void searchPoi(Context context, String keyWord, LatLng latLng, String cityCode,
                                 PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", cityCode);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(context, query);
        if (latLng != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), SEARCH_RADIUS));
        }
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();
    }
}
