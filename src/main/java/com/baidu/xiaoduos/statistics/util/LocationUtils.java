/*
 * Keeps a cached device location for analytics through a process-wide singleton. init starts a
 * low-priority daemon HandlerThread and posts the first MSG_LOCATION; each message runs
 * requestLocation on that looper. requestLocation checks permission, finds enabled GPS or network
 * providers, seeds location, altitude and speed from the last known fix, and registers a listener
 * for updates. When no provider or fix is available, the same message is re-posted after
 * retryDelayMs. The public getters read the cached values and return zeros while collection is
 * disabled.
 */
package com.baidu.xiaoduos.statistics.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils
{
    /**
     * The provider currently in use. It is picked in requestLocation, and registration of updates
     * uses the same provider.
     */
    private String locationProvider;
    /**
     * Stored rounded to whole units; see setAltitude.
     */
    private long altitude;
    private float mSpeed;
    private Location location;
    /**
     * Filled once by ensureProviders, with GPS before network when both are enabled. After that it
     * is reused without checking the LocationManager again.
     */
    private List<String> providers;
    private LocationManager locationManager;

    /**
     * Every location entry point checks this flag first, so init(context, false) leaves the
     * handler and location manager unset.
     */
    private boolean enabled; //record the setting which indicates enabling or disabling collecting user's location

    private final int MSG_LOCATION = 1;
    private Looper mLooper;
    private Handler mHandler;
    /**
     * Delay between retries: 10000 ms on the worker looper, or 20000 ms when falling back to the
     * main looper.
     */
    private int retryDelayMs;

    private static final class SingletonHolder
    {
        /**
         * The holder class creates INSTANCE only when getInstance is first called, and the JVM's
         * class initialisation makes that creation happen once.
         */
        private static final LocationUtils INSTANCE = new LocationUtils();
    }

    //Avoid to initialize an object outside the class explicitly
    private LocationUtils()
    {
        providers = new ArrayList<>(2);
    }

    public static LocationUtils getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This must be called before anything else: mHandler is created only here, and only when
     * enabled is true. Each enabled call starts another HandlerThread.
     */
    public void init(final Context context, boolean enabled)
    {
        if (context == null)
        {
            throw new IllegalStateException("context==null which is not allowed!");
        }

        this.enabled = enabled;
        if (!this.enabled)
        {
            return;
        }

        HandlerThread handlerThread = new HandlerThread("LocationUtils");
        handlerThread.setDaemon(true);
        handlerThread.setPriority(Thread.MIN_PRIORITY);
        handlerThread.start();
        mLooper = handlerThread.getLooper();
        // getLooper waits for the thread to start and returns null only if the thread has already
        // quit. The main looper is then used instead, with a slower retry.
        if (null == mLooper)
        {
            mLooper = Looper.getMainLooper();
            retryDelayMs = 20000;
        }
        else
        {
            retryDelayMs = 10000;
        }
        mHandler = new Handler(mLooper)
        {
            @Override
            public void handleMessage(Message message)
            {
                if (message.what == MSG_LOCATION)
                {
                    requestLocation(context);
                }
            }
        };
        // The first location attempt runs asynchronously on mLooper, not on the caller's thread.
        mHandler.sendEmptyMessage(MSG_LOCATION);
    }

    private void requestLocation(Context context)
    {
        if (!enabled)
        {
            return;
        }

        if (!hasLocationPermission(context))
        {
            return;
        }

        // A false result has either found collection disabled or already scheduled a retry, so
        // returning here does not end the polling.
        if (!ensureProviders(context))
        {
            return;
        }

        // ensureProviders returned true, so the list has at least one entry. Index 0 is GPS
        // whenever GPS is enabled.
        if (providers.size() >= 1)
        {
            locationProvider = providers.get(0);
        }

        Location lastKnown = locationManager.getLastKnownLocation(locationProvider);
        if (lastKnown == null)
        {
            // The fallback to the second provider happens only when both are enabled; with a
            // single provider the same provider is queried again.
            if (providers.size() >= 2)
            {
                locationProvider = providers.get(1);
            }
            lastKnown = locationManager.getLastKnownLocation(locationProvider);
        }

        if (lastKnown != null)
        {
            setLocation(lastKnown);
            setAltitude(lastKnown.getAltitude());
            setSpeed(lastKnown.getSpeed());
            // Updates arrive at most every 30 s and after a move of at least 100 m, on mLooper,
            // and go to the shared listener that stopLocationUpdates later removes.
            locationManager.requestLocationUpdates(locationProvider, 30000L, 100.0F, mLocationListener, mLooper);
        }
        else
        {
            // removeMessages before re-posting keeps at most one pending MSG_LOCATION, even when
            // several paths ask for a retry.
            mHandler.removeMessages(MSG_LOCATION);
            mHandler.sendEmptyMessageDelayed(MSG_LOCATION, retryDelayMs);
        }
    }

    private boolean ensureProviders(Context context)
    {
        if (!enabled)
        {
            return false;
        }

        // Once any provider has been found, the list is kept. This is also the only place
        // locationManager is assigned, so a non-empty list means the manager is set.
        if (providers.size() > 0)
        {
            return true;
        }

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> temp = locationManager.getProviders(true);
        providers.clear();
        // Only GPS and network are considered; other enabled providers in temp are ignored.
        if (temp.contains(LocationManager.GPS_PROVIDER))
        {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (temp.contains(LocationManager.NETWORK_PROVIDER))
        {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }

        boolean result;
        if (providers.size() <= 0)
        {
            result = false;
            mHandler.removeMessages(MSG_LOCATION);
            mHandler.sendEmptyMessageDelayed(MSG_LOCATION, retryDelayMs);
        }
        else
        {
            result = true;
        }
        return result;
    }

    public float getSpeed()
    {
        return mSpeed;
    }

    private void setSpeed(float speed)
    {
        this.mSpeed = speed;
    }

    private void setLocation(Location location)
    {
        this.location = location;
    }

    private void setAltitude(double altitude)
    {
        // Math.round turns the double into a long, so 123.6 becomes 124 and 123.4 becomes 123.
        this.altitude = Math.round(altitude);
    }

    /**
     * Return the altitude of this location.
     *
     * @return Returns altitude magnitude
     */

    public long getAltitude()
    {
        return this.altitude;
    }

    private Location getLastLocation()
    {
        if (!enabled)
        {
            return null;
        }

        // A missing fix here schedules another attempt. getLongitude goes through this method,
        // while getLatitude reads the field directly and does not trigger a retry.
        if (location == null)
        {
            mHandler.removeMessages(MSG_LOCATION);
            mHandler.sendEmptyMessageDelayed(MSG_LOCATION, retryDelayMs);
        }
        return location;
    }

    public double getLongitude()
    {
        if (!enabled)
        {
            return 0D;
        }

        double longitude = 0D;
        Location location = getLastLocation();
        if (location != null)
        {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    public double getLatitude()
    {
        if (!enabled)
        {
            return 0D;
        }

        double latitude = 0D;
        Location location = this.location;
        if (location != null)
        {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    public void stopLocationUpdates(Context context)
    {
        // The listener is removed only on API 23 and above when either location permission is
        // held. Below API 23 this method returns without removing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (!SystemUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !SystemUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                return;
            }

            if (locationManager != null)
            {
                locationManager.removeUpdates(mLocationListener);
            }
        }
    }

    public void requestPermission(Activity activity, int requestCode)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            return;
        }

        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }

    public boolean hasLocationPermission(Context context)
    {
        // Below API 23, permissions are granted at install time, so this check is treated as
        // passed; otherwise either fine or coarse permission is enough.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                SystemUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                SystemUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The status and provider callbacks only log; onLocationChanged replaces the cached location,
     * altitude and speed with the new fix.
     */
    private class LocationListenerImpl implements android.location.LocationListener
    {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
            LogUtils.debug("provider=" + provider + ",status=" + status);
        }

        @Override
        public void onProviderEnabled(String provider)
        {
            LogUtils.debug("provider=" + provider);
        }

        @Override
        public void onProviderDisabled(String provider)
        {
            LogUtils.debug("provider=" + provider);
        }

        @Override
        public void onLocationChanged(Location location)
        {
            setLocation(location);
            setAltitude(location.getAltitude());
            setSpeed(location.getSpeed());
        }
    }

    /**
     * A single listener instance, so the object that requestLocation registers is the same one
     * that stopLocationUpdates removes.
     */
    private LocationListener mLocationListener = new LocationListenerImpl();
}
