/*
 * Wraps the platform LocationManager for GPS-only location requests through a lazily created
 * singleton. The static checkGpsProvider looks up the system location service and checks that the
 * GPS provider is among the enabled providers. Only when that check passes does it store the
 * manager and the GPS provider on the singleton, and until then both stay null. isGpsEnabled and
 * the request and removal methods read that shared state, so checkGpsProvider has to succeed
 * first; before that, isGpsEnabled returns false and the instance methods do nothing.
 */
package com.baidu.iov.v2x.flashtrans.server.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Looper;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;

import java.util.List;

public class LocationHelper {

    private static final String TAG = "k";

    private LocationManager mLocationManager;
    private LocationProvider provider;
    private static volatile LocationHelper instance;

    private LocationHelper() {
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first callers create one instance
     * and never see a half-built one.
     */
    public static LocationHelper getInstance() {
        if (null == instance) {
            synchronized (LocationHelper.class) {
                if (null == instance) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 检测GPS可用性
     *
     * @return 异常信息，GPS可用时为null
     */
    public static String checkGpsProvider() {
        Context context = ContextHolder.getAppContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (null == locationManager) {
            if (LogHelper.DEBUG) {
                LogHelper.e(TAG, "LocationManager is null");
            }
            return ("LocationManager is null");
        }
        // Passing true asks only for enabled providers; a null result is reported as having no
        // enabled provider at all.
        List<String> providers = locationManager.getProviders(true);
        if (null != providers) {
            boolean gpsFound = false;
            for (String pro : providers) {
                // Comparing from the constant side means a null entry in the list cannot throw.
                if (LocationManager.GPS_PROVIDER.equals(pro)) {
                    gpsFound = true;
                    break;
                }
            }
            if (!gpsFound) {
                if (LogHelper.DEBUG) {
                    LogHelper.e(TAG, "No enabled GPS LocationProvider");
                }
                return ("No enabled GPS LocationProvider");
            }
        } else {
            if (LogHelper.DEBUG) {
                LogHelper.e(TAG, "No enabled LocationProvider");
            }

            return ("No enabled LocationProvider");
        }
        // Reached only after every check passes, so a failed call leaves any manager and provider
        // stored by an earlier successful call untouched.
        LocationHelper.getInstance().mLocationManager = locationManager;
        LocationHelper.getInstance().provider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
        return null;
    }

    /**
     * GPS定位是否已开启
     *
     * @return true GPS定位已开启
     */
    public static boolean isGpsEnabled() {
        // The enabled state is asked of the manager on every call rather than cached, so GPS
        // switched off after checkGpsProvider ran shows up here as false.
        if (null == instance || null == instance.mLocationManager || null == instance.provider) {
            return false;
        }
        return instance.mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public LocationManager getLocationManager() {
        return mLocationManager;
    }

    public LocationProvider getProvider() {
        return provider;
    }

    @SuppressLint("MissingPermission")
    public void requestSingleLocation(LocationListener listener, Looper looper) {
        if (null != mLocationManager) {
            try {
                // Any exception, such as a SecurityException when location permission is missing,
                // is logged in debug builds and swallowed, so the listener simply never fires.
                mLocationManager.requestSingleUpdate(provider.getName(), listener, looper);
            } catch (Exception e) {
                if (LogHelper.DEBUG) {
                    LogHelper.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(long minTime, long minDistance, LocationListener listener, Looper looper) {
        if (null != mLocationManager) {
            // Unlike requestSingleLocation this call has no try/catch, so a permission or argument
            // error reaches the caller; minDistance is widened from long to the float the platform
            // expects.
            mLocationManager.requestLocationUpdates(provider.getName(), minTime, minDistance, listener, looper);
        }
    }

    public void removeUpdates(LocationListener listener) {
        if (null != mLocationManager) {
            mLocationManager.removeUpdates(listener);
        }
    }
}
