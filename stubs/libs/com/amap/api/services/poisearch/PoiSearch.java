// Stand-in for AMap search's PoiSearch (replaced: AMap answers only from its servers): a small search over places.txt.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Searches the place list shipped beside this class ({@code places.txt}, one place a line:
 * name|address|province|city|district|lat|lng). A non-empty keyword must occur in the name or the
 * address; with a bound, only places within its radius count, nearest first. The query's city
 * is a preference only (as with AMap's default), so it does not filter. Results are paged by the
 * query's page size and page number (counted from 1) and reach the listener on the main looper
 * with code 1000.
 */
public class PoiSearch {

    /** Receives search results. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    /** What to search for, and which page of the results. */
    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle around a center, radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private static final int SUCCESS = 1000;
    private static List<PoiItem> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        String keyword = query.query == null ? "" : query.query.trim();
        for (PoiItem place : places()) {
            if (!keyword.isEmpty() && !place.getTitle().contains(keyword) && !place.getSnippet().contains(keyword)) {
                continue;
            }
            if (bound != null && distance(bound.center, place.getLatLonPoint()) > bound.radius) {
                continue;
            }
            found.add(place);
        }
        if (bound != null) {
            found.sort(Comparator.comparingDouble(p -> distance(bound.center, p.getLatLonPoint())));
        }
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)));
        final OnPoiSearchListener target = listener;
        if (target != null) {
            mainHandler.post(() -> target.onPoiSearched(result, SUCCESS));
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized List<PoiItem> places() {
        if (places == null) {
            List<PoiItem> list = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getResourceAsStream("places.txt");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] f = line.trim().split("\\|");
                    if (f.length == 7) {
                        list.add(new PoiItem(f[0], f[1], f[2], f[3], f[4],
                                new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6]))));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.txt could not be read", e);
            }
            places = list;
        }
        return places;
    }
}
