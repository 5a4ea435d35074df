package com.baidu.navisdk.util.logic;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * The phone's own GPS (the system location service) as a navigation location source: each GPS fix becomes a
 * {@link LocData} for the listeners; provider on/off changes become GPS status changes.
 */
public class BNSysLocationManager extends BNLocationManager {
    private static final String TAG = "Location";
    /** LocData.locType of a GPS fix. */
    public static final int LOC_TYPE_GPS = 61;
    private static final BNSysLocationManager INSTANCE = new BNSysLocationManager();

    private LocationManager mLocationManager;

    private final LocationListener mGpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onGpsLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            notifyGpsStatusChanged(true, false);
        }

        @Override
        public void onProviderDisabled(String provider) {
            notifyGpsStatusChanged(false, false);
        }
    };

    public static BNSysLocationManager getInstance() {
        return INSTANCE;
    }

    private BNSysLocationManager() {
    }

    /** The last GPS fix as a "my position" route node (from = 3, as the proxy makes it), or null without a fix. */
    public synchronized RoutePlanNode getCurLocationNode() {
        LocData loc = getCurLocation();
        return loc == null || !loc.isValid() ? null : new RoutePlanNode(loc.toGeoPoint(), 3, "我的位置", "");
    }

    public synchronized void init(Context context) {
        if (context != null && mLocationManager == null) {
            mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public synchronized void unInit() {
        stopNaviLocate();
        mLocationManager = null;
    }

    @Override
    public synchronized boolean startNaviLocate(Context context) {
        init(context);
        if (mLocationManager == null) {
            return false;
        }
        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mGpsListener,
                    Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtil.e(TAG, "startNaviLocate " + e);
            return false;
        }
        super.startNaviLocate(context);
        return true;
    }

    @Override
    public synchronized void stopNaviLocate() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mGpsListener);
        }
        super.stopNaviLocate();
    }

    @Override
    public synchronized boolean isGpsEnabled() {
        try {
            return mLocationManager != null && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private void onGpsLocation(Location location) {
        if (location == null) {
            return;
        }
        LocData data = new LocData();
        data.longitude = location.getLongitude();
        data.latitude = location.getLatitude();
        data.speed = location.getSpeed();
        data.direction = location.getBearing();
        data.accuracy = location.getAccuracy();
        data.altitude = location.getAltitude();
        data.time = location.getTime();
        data.locType = LOC_TYPE_GPS;
        if (location.getExtras() != null) {
            data.satellitesNum = location.getExtras().getInt("satellites", 0);
        }
        if (!isGpsAvailable()) {
            notifyGpsStatusChanged(true, true);
        }
        notifyLocationChanged(data);
        notifyWGS84LocationChanged(data, data);
    }
}
