/*
 * Keeps one shared list of GpsPolygon regions built from the "gps_polygon" array of a
 * configuration object, together with matching state that reset() clears.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolygonRegistry {

    private Location tempLocation;
    private Location cachedLocation;
    private boolean ready;
    private List<GpsPolygon> polygons = null;
    private ArrayList<Location> candidatePoints;
    private List<GpsPolygon> candidates;
    private boolean inPolygon;
    private boolean matched;
    private Location nearestLocation;
    private Location startLocation;
    private Location endLocation;

    private static PolygonRegistry INSTANCE;
    private static Object LOCK = new Object();

    private PolygonRegistry() {}

    /**
     * Synchronized on LOCK, so concurrent first calls still create a single instance.
     */
    public static PolygonRegistry getInstance() {
        synchronized (LOCK) {
            if (INSTANCE == null) {
                INSTANCE = new PolygonRegistry();
            }
            return INSTANCE;
        }
    }

    /**
     * Drops the previous list first, so a missing key or a cleared feature flag 128 leaves no
     * polygons. A parse failure keeps the polygons built before it. reset() runs afterwards, but
     * not on the flag-disabled return.
     */
    public void parsePolygons(JSONObject json) {
        this.polygons = null;
        if (!VdrFeatureFlags.getInstance().hasFlag(128)) {
            return;
        }

        if (json != null && json.has("gps_polygon")) {
            try {
                JSONArray polygonsArray = json.getJSONArray("gps_polygon");

                for (int i = 0; i < polygonsArray.length(); i++) {
                    JSONObject polygonJson = polygonsArray.getJSONObject(i);
                    GpsPolygon polygon = new GpsPolygon(polygonJson);
                    if (polygons == null) {
                        polygons = new ArrayList<>();
                    }
                    polygons.add(polygon);
                }
            } catch (Exception ignored) {

            }
        }

        reset();
    }

    public void reset() {
        inPolygon = false;
        matched = false;
        candidates = null;
        candidatePoints = null;
        nearestLocation = null;
        startLocation = null;
        endLocation = null;
        cachedLocation = null;
        ready = false;
        tempLocation = null;
    }
}
