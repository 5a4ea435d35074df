/*
 * Combines the system location source with an external GPS source and passes every update to the
 * notify methods inherited from BNLocationManager. Because mType stays 1, init, start, stop and
 * the GPS queries all go to BNSysLocationManager. Each system location update removes the external
 * listener and restarts a 2-second timer on the location handler thread. If no system update
 * arrives before the timer runs, the external listener is registered, so the external source fills
 * in while the system source is silent. Lookups try the system fix first and the external fix
 * second, and each is used only if it is recent enough and valid.
 */
package com.baidu.navisdk.util.logic;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import com.baidu.navisdk.comapi.geolocate.ILocationListener;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * 主要负责定位
 */
public class BNFusedLocationManager extends BNLocationManager {
    /**
     * Chooses the location backend, and only 1 is handled. Nothing in this class reassigns it, so
     * the false and super fallbacks apply only to other values.
     */
    private int mType = 1;

    private Handler mLocationHandler = null;
    private static BNFusedLocationManager mInstance = null;
    private static final String TAG = "Location";

    /**
     * The GPS-loss timer runnable is posted on this handler, so it runs on the location handler
     * thread.
     */
    private BNFusedLocationManager() {
        mLocationHandler = LocationHandlerThread.getInstance().getHandler();
    }

    public static synchronized BNFusedLocationManager getInstance() {
        if (null == mInstance) {
            mInstance = new BNFusedLocationManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        if (1 == mType) {
            BNSysLocationManager.getInstance().init(context);
        }
    }

    public void unInit() {
        if (1 == mType) {
            BNSysLocationManager.getInstance().unInit();
        }
    }

    /**
     * The main listener is added before the system source is started, so updates that the start
     * produces are forwarded.
     */
    public synchronized boolean startNaviLocate(Context context) {
        super.startNaviLocate(context);
        if (1 == mType) {
            BNSysLocationManager.getInstance().addLocationListener(mMainLocationListener);
            return BNSysLocationManager.getInstance().startNaviLocate(context);
        }
        return false;
    }

    public synchronized void stopNaviLocate() {
        super.stopNaviLocate();
        if (1 == mType) {
            BNSysLocationManager.getInstance().stopNaviLocate();
        }
    }

    public boolean isGpsEnabled() {
        if (1 == mType) {
            return BNSysLocationManager.getInstance().isGpsEnabled();
        }
        return false;
    }

    /**
     * This check asks the system LocationManager directly and does not depend on mType.
     */
    public boolean isNetworkLocationEnabled(Context context) {
        LocationManager locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locManager != null && locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        return false;
    }

    public boolean isGpsAvailable() {
        if (1 == mType) {
            return BNSysLocationManager.getInstance().isGpsAvailable();
        }

        return super.isGpsAvailable();
    }

    /**
     * For example, with validAge 3000, a system fix 5000 ms old is skipped, and an external fix
     * 1000 ms old that is valid is returned. If neither qualifies, the result is null.
     */
    public LocData getCurValidLocation(int validAge) {
        LocData location = null;
        location = getCurValidLocation(1, validAge);
        if (location != null) {
            return location;
        }
        location = getCurValidLocation(3, validAge);
        if (location != null) {
            return location;
        }
        return location;
    }

    /**
     * 获得当前有效的位置信息
     * <p>
     * type 1：系统定位，3：外部 GPS，其他：当前位置
     */
    public LocData getCurValidLocation(int type, int validAge) {
        // A fix counts as fresh while its age is at most validAge. For example, curTime 10000,
        // update 7000 and validAge 3000 give an interval of 3000, which is not greater, so the fix
        // is kept. A stale or invalid fix gives null, and the default case returns
        // super.getCurLocation() with no age check.
        LocData ret = null;
        long curTime = System.currentTimeMillis();

        switch (type) {
            case 1:
                long timeStamp2 = BNSysLocationManager.getInstance().getLocationUpdatedTime();
                long interval2 = curTime - timeStamp2;
                if (interval2 > validAge) {
                    break;
                }
                ret = BNSysLocationManager.getInstance().getLastLocation();
                if (ret != null && ret.isValid()) {
                    return ret;
                }
                ret = null;
                break;
            case 3:
                long timeStamp = BNExtGPSLocationManager.getInstance().getLocationUpdatedTime();
                long interval = curTime - timeStamp;
                if (interval > validAge) {
                    break;
                }
                ret = BNExtGPSLocationManager.getInstance().getLastLocation();
                if (ret != null && ret.isValid()) {
                    return ret;
                }
                ret = null;
                break;
            default:
                ret = super.getCurLocation();
                break;
        }
        return ret;
    }

    public GeoPoint getLastValidLocation() {
        return super.getLastValidLocation();
    }

    /**
     * Passes isSysType true, so only updates from the system source remove the external listener
     * and restart the timer.
     */
    private ILocationListener mMainLocationListener = new ILocationListener() {

        @Override
        public void onWGS84LocationChange(LocData geoPoint, LocData gps) {
            onWGS84LocationChangeInner(true, geoPoint, gps);
        }

        @Override
        public void onLocationChange(LocData geoPoint) {
            onLocationChangeInner(true, geoPoint);
        }

        @Override
        public void onGpsStatusChange(boolean enable, boolean isGpsOkay) {
            onGpsStatusChangeInner(true, enable, isGpsOkay);
        }

    };

    /**
     * Passes isSysType false, so external updates are forwarded but never restart the GPS-loss
     * timer.
     */
    private ILocationListener mExtLocationListener = new ILocationListener() {

        @Override
        public void onWGS84LocationChange(LocData geoPoint, LocData gps) {
            onWGS84LocationChangeInner(false, geoPoint, gps);
        }

        @Override
        public void onLocationChange(LocData geoPoint) {
            onLocationChangeInner(false, geoPoint);
        }

        @Override
        public void onGpsStatusChange(boolean enable, boolean isGpsOkay) {
            onGpsStatusChangeInner(false, enable, isGpsOkay);
        }

    };

    /**
     * The external listener is removed and the timer restarted before listeners are notified.
     */
    private void onLocationChangeInner(boolean isSysType, LocData geoPoint) {
        if (isSysType) {
            removeLocSdk();
            monitorGpsLost();
        }
        notifyLocationChanged(geoPoint);
    }

    /**
     * isSysType is not used here, so updates from both sources are forwarded the same way.
     */
    private void onWGS84LocationChangeInner(boolean isSysType, LocData geoPoint, LocData lastGpsInfo) {
        notifyWGS84LocationChanged(geoPoint, lastGpsInfo);
    }

    private void onGpsStatusChangeInner(boolean isSysType, boolean enable, boolean isGpsOkay) {
        notifyGpsStatusChanged(enable, isGpsOkay);
    }

    private Runnable mMonotorRunnable = new Runnable() {

        @Override
        public void run() {
            addLocSdkLocation();
        }
    };

    /**
     * Removing the pending runnable first means each system update restarts the 2000 ms window.
     * For example, with fixes at t=0 and t=1000, the external listener is added at t=3000 only if
     * no fix arrives before then.
     */
    private void monitorGpsLost() {
        mLocationHandler.removeCallbacks(mMonotorRunnable);
        mLocationHandler.postDelayed(mMonotorRunnable, 2000);
    }

    private boolean addLocSdkLocation() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "addLocSdkLocation");
        }
        BNExtGPSLocationManager.getInstance().addLocationListener(mExtLocationListener);
        return true;
    }

    private boolean removeLocSdk() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "removeLocSdk");
        }
        BNExtGPSLocationManager.getInstance().removeLocationListener(mExtLocationListener);
        return true;
    }

    /**
     * An IllegalArgumentException or SecurityException from the provider query is logged, and the
     * method returns false.
     */
    public boolean isGpsEnabled(Context context) {
        boolean isGpsEnabled = false;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, e.toString());
        } catch (SecurityException e) {
            LogUtil.e(TAG, e.toString());
        }
        return isGpsEnabled;
    }
}
