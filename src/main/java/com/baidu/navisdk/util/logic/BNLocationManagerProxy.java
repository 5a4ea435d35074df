package com.baidu.navisdk.util.logic;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current location for the navigation screens. Fixes come from the location source (the host's
 * location service or guidance) through updateLocation; the last valid one is kept.
 */
public class BNLocationManagerProxy {
    public interface LocationListener {
        void onLocationChange(LocData locData);
    }

    private static volatile BNLocationManagerProxy sInstance;

    private LocData mCurLocation;
    private LocData mLastValidLocation;
    private final List<LocationListener> mListeners = new CopyOnWriteArrayList<>();

    public static BNLocationManagerProxy getInstance() {
        if (sInstance == null) {
            synchronized (BNLocationManagerProxy.class) {
                if (sInstance == null) {
                    sInstance = new BNLocationManagerProxy();
                }
            }
        }
        return sInstance;
    }

    public void addLocationListener(LocationListener l) {
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    public void removeLocationListener(LocationListener l) {
        mListeners.remove(l);
    }

    public void updateLocation(LocData data) {
        synchronized (this) {
            mCurLocation = data;
            if (data != null && data.isValid()) {
                mLastValidLocation = data;
            }
        }
        for (LocationListener l : mListeners) {
            l.onLocationChange(data);
        }
    }

    public synchronized boolean isLocationValid() {
        return mCurLocation != null && mCurLocation.isValid();
    }

    public synchronized LocData getCurLocation() {
        return mCurLocation;
    }

    public synchronized LocData getNavingCurLocation() {
        return mCurLocation;
    }

    public synchronized GeoPoint getLastValidLocation() {
        return mLastValidLocation == null ? null : mLastValidLocation.toGeoPoint();
    }

    public synchronized GeoPoint getNavingLastValidLocation() {
        return getLastValidLocation();
    }

    /** "My position" as a route-plan start node (from = 3), or null without a valid fix. */
    public synchronized RoutePlanNode getCurLocationNode() {
        if (!isLocationValid()) {
            return null;
        }
        RoutePlanNode node = new RoutePlanNode(mCurLocation.toGeoPoint(), 3, "我的位置", "");
        node.mGPSAccuracy = mCurLocation.accuracy;
        node.mGPSSpeed = mCurLocation.speed;
        node.mGPSAngle = mCurLocation.direction;
        node.mAltitude = (float) mCurLocation.altitude;
        node.mLocType = mCurLocation.locType;
        return node;
    }
}
