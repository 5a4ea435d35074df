package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

import com.baidu.navisdk.comapi.trajectory.NaviTrajectory;
import com.baidu.navisdk.comapi.trajectory.NaviTrajectoryGPSData;
import com.baidu.navisdk.util.common.MD5;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the native trajectory engine (JNI), which records the trips driven into a local store and syncs them
 * with the account's cloud. Here the store lives in memory: a trip starts, gets fixes (its length is summed from
 * them), ends, can be named, renamed and deleted. There is no cloud: syncing is refused (-1). URL parameters are
 * signed with MD5 of the text (the engine's key is not here).
 */
public class JNITrajectoryControl {
    public static final JNITrajectoryControl sInstance = new JNITrajectoryControl();

    /** The cloud's switch for recording during car navigation (no cloud: off). */
    public boolean isCarRecodingFromCLoud;

    private static class Trip {
        String startName = "";
        String endName = "";
        String name;
        double lengthMetres;
        double lastLon = Double.NaN;
        double lastLat;
        final ArrayList<NaviTrajectoryGPSData> fixes = new ArrayList<>();
        long firstTime;
        long lastTime;
    }

    private final Map<String, Trip> mTrips = new LinkedHashMap<>();
    private String mCurrentUUID = "";

    public synchronized String getCurrentUUID() {
        return mCurrentUUID;
    }

    public synchronized int startRecord(String userId, String startName, int fromType, boolean energySwitch) {
        Trip trip = new Trip();
        trip.startName = startName == null ? "" : startName;
        mCurrentUUID = UUID.randomUUID().toString();
        mTrips.put(mCurrentUUID, trip);
        return 0;
    }

    public int startRecordCarNavi(String userId, String startName, int fromType, boolean cloudSwitch) {
        return startRecord(userId, startName, fromType, cloudSwitch);
    }

    /** A fix (degrees, m/s, degrees, metres, milliseconds) of the trip being recorded; -1 when none is. */
    public synchronized int recording(double lon, double lat, float speed, float direction, float accuracy,
            long time) {
        Trip trip = mTrips.get(mCurrentUUID);
        if (trip == null) {
            return -1;
        }
        if (!Double.isNaN(trip.lastLon)) {
            trip.lengthMetres += distance(trip.lastLon, trip.lastLat, lon, lat);
        } else {
            trip.firstTime = time;
        }
        trip.lastLon = lon;
        trip.lastLat = lat;
        trip.lastTime = time;
        NaviTrajectoryGPSData fix = new NaviTrajectoryGPSData();
        fix.longitude = lon;
        fix.latitude = lat;
        fix.speed = speed;
        fix.direction = direction;
        fix.accuracy = accuracy;
        fix.time = time;
        trip.fixes.add(fix);
        return 0;
    }

    public int recording(double lon, double lat, float speed, float direction, float accuracy, long time,
            int locType) {
        return recording(lon, lat, speed, direction, accuracy, time);
    }

    /** The fixes recorded for a trip, in order (none for an unknown one). */
    public synchronized int GetTrajectoryGPSListDirect(String id, ArrayList<NaviTrajectoryGPSData> out) {
        Trip trip = id == null ? null : mTrips.get(id);
        if (trip == null || out == null) {
            return -1;
        }
        out.addAll(trip.fixes);
        return 0;
    }

    public int recordingCarNavi(double lon, double lat, float speed, float direction, float accuracy, long time,
            int locType) {
        return recording(lon, lat, speed, direction, accuracy, time);
    }

    public synchronized int endRecord(String endName, String fromPage, boolean mock, Bundle out) {
        Trip trip = mTrips.get(mCurrentUUID);
        if (trip == null) {
            return -1;
        }
        trip.endName = endName == null ? "" : endName;
        if (out != null) {
            out.putString("uuid", mCurrentUUID);
            out.putInt("distance", (int) trip.lengthMetres);
        }
        mCurrentUUID = "";
        return 0;
    }

    public int endRecordCarNavi(String endName, String eventId, boolean mock, Bundle out) {
        return endRecord(endName, eventId, mock, out);
    }

    public synchronized int getTrajectoryById(String id, NaviTrajectory out) {
        Trip trip = id == null ? null : mTrips.get(id);
        if (trip == null || out == null) {
            return -1;
        }
        long seconds = Math.max(0, trip.lastTime - trip.firstTime) / 1000;
        out.mUUID = id;
        out.mName = trip.name != null ? trip.name : trip.startName + "-" + trip.endName;
        out.mDistance = String.valueOf((int) trip.lengthMetres);
        out.mDuration = String.valueOf(seconds);
        out.mAverageSpeed = String.valueOf(seconds == 0 ? 0 : (int) (trip.lengthMetres / seconds * 3.6));
        return 0;
    }

    /** Drops the GPS fixes of the trips that ended before the time (milliseconds); returns how many trips lost them. */
    public synchronized int clearGpsBefore(String userId, long time) {
        int cleared = 0;
        for (Trip trip : mTrips.values()) {
            if (!trip.fixes.isEmpty() && trip.lastTime < time) {
                trip.fixes.clear();
                cleared++;
            }
        }
        return cleared;
    }

    public synchronized long getTrajectoryLength(String id) {
        Trip trip = id == null ? null : mTrips.get(id);
        return trip == null ? 0 : (long) trip.lengthMetres;
    }

    public synchronized int updateStartName(String id, String name) {
        Trip trip = id == null ? null : mTrips.get(id);
        if (trip == null) {
            return -1;
        }
        trip.startName = name == null ? "" : name;
        return 0;
    }

    public synchronized int updateEndName(String id, String name) {
        Trip trip = id == null ? null : mTrips.get(id);
        if (trip == null) {
            return -1;
        }
        trip.endName = name == null ? "" : name;
        return 0;
    }

    public synchronized int rename(String id, String newName) {
        Trip trip = id == null ? null : mTrips.get(id);
        if (trip == null) {
            return -1;
        }
        trip.name = newName;
        return 0;
    }

    public synchronized int delete(String id) {
        return id != null && mTrips.remove(id) != null ? 0 : -1;
    }

    public int startSync(String bduss, String uid) {
        return -1;
    }

    public int cancelSync() {
        return 0;
    }

    public synchronized int logoutCleanUp() {
        return 0;
    }

    public int updateUserInfo(String bduss, String uid, int isLogin) {
        return 0;
    }

    public String getUrlParamsSign(String params) {
        return MD5.toMD5(params == null ? "" : params);
    }

    public String getUrlParamsSignRp(String params) {
        return getUrlParamsSign(params);
    }

    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
