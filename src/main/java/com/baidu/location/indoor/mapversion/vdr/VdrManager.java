/*
 * Holds one lazily created VDR state object; its constructor initialises the native side through
 * IndoorJni.initVdrPf, printing and ignoring any failure. onLocationUpdate accepts only GPS (type
 * 61) and network (type 161) fixes. Each accepted fix is stored in lastIndoorLocation and updates
 * inIndoorPark, and GPS fixes also advance stableFixCount toward a one-time notification to
 * VdrController. setSdkLocation keeps a single reusable Location for caller-supplied coordinates.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.indoor.mapversion.IndoorJni;

import org.json.JSONObject;

public class VdrManager {

    private static Object LOCK = new Object();
    private static VdrManager INSTANCE = null;

    public static int mode = 0;
    public static long lastTime = 0;
    public static boolean offlineUploadEnabled = false;
    public static boolean vdrEnabled = false;
    public static boolean debugEnabled = false;

    private Location sdkLocation;
    private Location gpsLocation = null;
    private Location networkLocation = null;
    private Location fusedLocation = null;
    private Location lastFix = null;
    private long lastFixTime = 0;
    private float pressureValue = 0.0F;
    private long lastPressureTime = 0;
    private long lastStepTime = 0;
    private String sessionId = null;
    private String buildingId = null;
    private String floorId = null;
    private String cityName = null;
    private int stepCount = 0;
    private double minDistance = Double.MAX_VALUE;
    private long lastDistanceTime = 0;
    public boolean locationReady = false;
    private long lastSensorTime = 0;
    private String tag = null;
    private JSONObject config = null;
    private long lastConfigTime = 0;
    private double heading = -1D;
    private int pdrState = 0;
    private int vdrState = 0;
    private int[] histX = null;
    private int[] histY = null;
    private int[] histZ = null;
    private int[] histW = null;
    private int[] histAll = null;
    private int matchCount = 0;
    private double matchScore = 0D;
    private int errorCount = 0;
    private int floorIndex = -1;
    private boolean inIndoor = true;
    private String provider = null;
    private long lastProviderTime = 0;
    private boolean gpsOk = false;
    private boolean inIndoorPark = false;
    private BDLocation lastIndoorLocation = null;
    private long stableFixCount = 0;
    public long lastUpdateTimeA = 0;
    public long lastUpdateTimeB = 0;

    VdrManager() {
        try {
            IndoorJni.initVdrPf();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The holder class is loaded on the first call, so the instance and its native initialisation
     * are created once, on first use, without explicit locking.
     */
    public static VdrManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Reuses one Location with provider "sdk" and overwrites its coordinates on each call.
     */
    public void setSdkLocation(double latitude, double longitude) {
        if (sdkLocation == null) {
            sdkLocation = new Location("sdk");
        }
        sdkLocation.setLatitude(latitude);
        sdkLocation.setLongitude(longitude);
    }

    public void onLocationUpdate(BDLocation location) {
        BDLocation normalized;
        if (location == null) {
            return;
        }
        if (location.getLocType() == 61 /* TypeGpsLocation */) {
            inIndoorPark = location.isInIndoorPark();
            // The count rises on every GPS fix, whatever its satellite count, and the satellite
            // test applies only at the tenth. Any network fix resets the count to 0, so a network
            // fix after the ninth GPS fix means ten more GPS fixes are needed.
            stableFixCount++;
            // Fires once, on the tenth consecutive GPS fix with more than three satellites
            if (VdrController.getInstance().isActive()
                    && com.baidu.location.sensor.GpsStateManager.getInstance().isGpsEnabled()
                    && location.getSatelliteNumber() > 3
                    && stableFixCount == 10L) {
                VdrController.getInstance().onGpsStable();
            }
            normalized = new BDLocation(location);
        } else {
            // Any other type resets the count and leaves lastIndoorLocation and inIndoorPark
            // unchanged.
            if (location.getLocType() != 161 /* TypeNetWorkLocation */) {
                stableFixCount = 0;
                return;
            }
            inIndoorPark = location.isInIndoorPark();
            normalized = new BDLocation(location);
            stableFixCount = 0;
        }
        lastIndoorLocation = normalized;
    }

    private static class InstanceHolder {
        private static VdrManager instance = new VdrManager();
    }
}
