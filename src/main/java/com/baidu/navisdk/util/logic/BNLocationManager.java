package com.baidu.navisdk.util.logic;

import android.content.Context;

import com.baidu.navisdk.comapi.geolocate.ILocationListener;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the navigation's location sources: keeps the last fix, when it came, the GPS state, and hands fixes and
 * GPS changes to the registered {@link ILocationListener}s.
 */
public class BNLocationManager {
    private final List<ILocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocData mCurLocation;
    private LocData mLastValidLocation;
    private long mLocationUpdatedTime;
    private boolean mGpsEnabled;
    private boolean mGpsAvailable;
    private boolean mLocating;

    public void addLocationListener(ILocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeLocationListener(ILocationListener listener) {
        mListeners.remove(listener);
    }

    public synchronized boolean startNaviLocate(Context context) {
        mLocating = true;
        return true;
    }

    public synchronized void stopNaviLocate() {
        mLocating = false;
        mGpsAvailable = false;
    }

    public synchronized boolean isLocating() {
        return mLocating;
    }

    public synchronized boolean isGpsEnabled() {
        return mGpsEnabled;
    }

    /** GPS gives fixes (it is on and a fix came). */
    public synchronized boolean isGpsAvailable() {
        return mGpsAvailable;
    }

    public synchronized LocData getCurLocation() {
        return mCurLocation;
    }

    /** The last fix this source gave (null before the first). */
    public synchronized LocData getLastLocation() {
        return mCurLocation;
    }

    /** When (System.currentTimeMillis) the last fix came; 0 before the first. */
    public synchronized long getLocationUpdatedTime() {
        return mLocationUpdatedTime;
    }

    public synchronized GeoPoint getLastValidLocation() {
        return mLastValidLocation == null ? null : mLastValidLocation.toGeoPoint();
    }

    public void notifyLocationChanged(LocData locData) {
        synchronized (this) {
            mCurLocation = locData;
            mLocationUpdatedTime = System.currentTimeMillis();
            if (locData != null && locData.isValid()) {
                mLastValidLocation = locData;
            }
        }
        for (ILocationListener listener : mListeners) {
            listener.onLocationChange(locData);
        }
    }

    public void notifyWGS84LocationChanged(LocData wgs84LocData, LocData locData) {
        for (ILocationListener listener : mListeners) {
            listener.onWGS84LocationChange(wgs84LocData, locData);
        }
    }

    public void notifyGpsStatusChanged(boolean enable, boolean isGpsOkay) {
        synchronized (this) {
            mGpsEnabled = enable;
            mGpsAvailable = enable && isGpsOkay;
        }
        for (ILocationListener listener : mListeners) {
            listener.onGpsStatusChange(enable, isGpsOkay);
        }
    }
}
