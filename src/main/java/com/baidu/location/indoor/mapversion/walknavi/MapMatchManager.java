package com.baidu.location.indoor.mapversion.walknavi;

import android.location.Location;

import com.baidu.location.indoor.IndoorGeo;

import java.util.ArrayList;

/**
 * Matches the walker to the guide links of a walking navigation. startMatching takes the links and
 * answers at once: success when they form a path (two or more points), with the number of points;
 * updateLocation then keeps the index of the link point nearest to each position.
 */
public class MapMatchManager {
    private static final MapMatchManager INSTANCE = new MapMatchManager();
    private ArrayList<Location> links;
    private int matchedIndex = -1;

    public interface MapMatchCallback {
        void onResult(boolean success, String result);
    }

    public static MapMatchManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startMatching(ArrayList<Location> links, MapMatchCallback callback) {
        this.links = links == null ? null : new ArrayList<Location>(links);
        this.matchedIndex = -1;
        boolean path = this.links != null && this.links.size() > 1;
        if (callback != null) {
            callback.onResult(path, path ? String.valueOf(this.links.size()) : null);
        }
    }

    public synchronized void updateLocation(double latitude, double longitude) {
        if (links == null) {
            return;
        }
        double best = Double.MAX_VALUE;
        for (int i = 0; i < links.size(); i++) {
            double d = IndoorGeo.distance(latitude, longitude, links.get(i).getLatitude(), links.get(i).getLongitude());
            if (d < best) {
                best = d;
                matchedIndex = i;
            }
        }
    }

    public synchronized void stop() {
        links = null;
        matchedIndex = -1;
    }
}
