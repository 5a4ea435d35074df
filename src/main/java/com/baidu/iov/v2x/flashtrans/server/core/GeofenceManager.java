/*
 * Holds the current geofence list in a lazily created process-wide singleton, along with the
 * location where that list was last fetched. Tasks push a newly downloaded list through
 * updateGeofences, which prepares each fence and carries trigger states over from fences that
 * matched last time. matchGeofences tests a location against every fence and returns the sorted
 * hits. isFarFromLocation reports when a position is 4000 m or more from the stored location. The
 * matched list and the distance buffer are reused between calls.
 */
package com.baidu.iov.v2x.flashtrans.server.core;

import android.location.Location;

import com.baidu.iov.v2x.flashtrans.logging.StatisticsHelper2;
import com.baidu.iov.v2x.flashtrans.server.model.GeoFence;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeofenceManager {

    private static final String TAG = "j";
    private static volatile GeofenceManager instance;
    /**
     * 最近一次更新围栏时的位置
     */
    private LocationPoint location = LocationPoint.obtainInstance();
    /**
     * 计算距离存放数组
     */
    private float[] distanceResult = new float[1];

    private ArrayList<GeoFence> geofences = new ArrayList<>();
    /**
     * Cleared and refilled by each matchGeofences call, and returned as this same object, so a
     * caller's list changes on the next match.
     */
    private ArrayList<GeoFence> matchedGeofences = new ArrayList<>();

    public static GeofenceManager getInstance() {
        if (instance == null) {
            synchronized (GeofenceManager.class) {
                if (instance == null) {
                    instance = new GeofenceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears both lists and drops the singleton, so the next getInstance builds an empty manager.
     */
    public static void destroy() {
        if (instance != null) {
            instance.doDestroy();
            instance = null;
        }
    }

    private GeofenceManager() {

    }

    private void doDestroy() {
        geofences.clear();
        matchedGeofences.clear();
    }

    /**
     * A null location keeps the old reference point, and a null list keeps the current fences.
     * Each new fence is prepared first, then takes trigger state from the last-matched fence with
     * the same id (compared with ==).
     */
    public void updateGeofences(LocationPoint location, List<GeoFence> fences) {
        if (location != null) {
            this.location.latitude = location.latitude;
            this.location.longitude = location.longitude;
        }
        if (fences != null) {
            geofences.clear();
            geofences.addAll(fences);
            for (GeoFence f : geofences) {
                f.prepare();
                for (GeoFence fence : matchedGeofences) {
                    if (f.id == fence.id) {
                        f.syncTriggerStates(fence);
                        break;
                    }
                }
            }
        }
    }

    public void prepareGeofences() {
        if (geofences != null) {
            for (GeoFence f : geofences) {
                f.prepare();
            }
        }
    }

    public List<GeoFence> getGeofences() {
        return geofences;
    }

    /**
     * Clears and refills the shared matched list and sorts it by GeoFence's natural order when
     * more than one fence matched. The elapsed milliseconds are recorded as a statistics event.
     */
    public List<GeoFence> matchGeofences(LocationPoint location) {
        long startTime = System.currentTimeMillis();
        matchedGeofences.clear();
        for (GeoFence f : geofences) {
            if (f.applyLocation(location)) {
                matchedGeofences.add(f);
            }
        }
        if (matchedGeofences != null && matchedGeofences.size() > 1) {
            Collections.sort(matchedGeofences);
        }
        StatisticsHelper2.recordEventDuration("V2X_0021", System.currentTimeMillis() - startTime);
        return matchedGeofences;
    }

    public boolean isFarFromLocation(LocationPoint location) {
        if (location != null && this.location != null) {
            Location.distanceBetween(this.location.latitude, this.location.longitude,
                                     location.latitude, location.longitude, distanceResult);
            // At 4000 m or more from the fetch point this returns true; at 3999.9 m it returns
            // false.
            return distanceResult[0] >= 4000;
        }
        return false;
    }
}
