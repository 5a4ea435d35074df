package com.baidu.mapframework.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's location for the map: fixes from the system's GPS and network providers, kept as
 * map (Mercator) coordinates, or as degrees for the LL/GCJ02 coordinate types, and handed to the
 * registered listeners.
 */
public final class LocationManager {
    /** A location fix. longitude/latitude are map units for BD09, degrees for BD09LL and GCJ02. */
    public static class LocData implements Cloneable {
        public double longitude;
        public double latitude;
        public double altitude;
        public float direction;
        public float speed;
        public float accuracy;
        public long time;
        public int type;
        public int locType;
        public int networkLocType;
        public String buildingId = "";
        public String floorId = "";
        /** The fix's city name; the system providers give none, so it stays empty (callers read empty as unknown). */
        public String city = "";

        @Override
        public LocData clone() {
            try {
                return (LocData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        /** The location layer's data; hasCompass: the layer draws the compass ring around the point. */
        public String toLocationOverlayJsonString(boolean hasCompass) {
            try {
                return new JSONObject().put("ptx", longitude).put("pty", latitude).put("radius", accuracy)
                        .put("direction", direction).put("compass", hasCompass ? 1 : 0).toString();
            } catch (JSONException e) {
                return "{}";
            }
        }
    }

    private static final double EARTH_HALF = 20037508.342789244;
    private static final LocationManager INSTANCE = new LocationManager();

    private final CopyOnWriteArrayList<LocationChangeListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private Location last;
    /** The last fix as it came in (null before the first), for logs. */
    public volatile Location mTmpLocation;
    private long updatedTime;
    private boolean paused;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /** Starts taking fixes from the system's GPS and network providers (where allowed). */
    @SuppressLint("MissingPermission")
    public synchronized void init(Context ctx) {
        if (ctx == null || context != null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        android.location.LocationManager lm = systemManager();
        if (lm == null) {
            return;
        }
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER,
                android.location.LocationManager.NETWORK_PROVIDER}) {
            try {
                if (lm.getAllProviders().contains(provider)) {
                    lm.requestLocationUpdates(provider, 1000L, 0f, systemListener, Looper.getMainLooper());
                    Location known = lm.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                        mTmpLocation = known;
                        updatedTime = known.getTime();
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or provider: no fixes from it
            }
        }
    }

    public synchronized void unInit() {
        android.location.LocationManager lm = systemManager();
        if (lm != null) {
            lm.removeUpdates(systemListener);
        }
        context = null;
    }

    private android.location.LocationManager systemManager() {
        return context == null ? null
                : (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Takes a fix (from the system or a caller) and tells the listeners, unless paused. */
    public void onFix(Location location) {
        if (location == null) {
            return;
        }
        synchronized (this) {
            last = location;
            mTmpLocation = location;
            updatedTime = System.currentTimeMillis();
        }
        if (paused) {
            return;
        }
        for (LocationChangeListener l : listeners) {
            l.onLocationChange(getCurLocation(l.onGetCoordType()));
        }
    }

    /**
     * A fix from the location SDK (GCJ-02 or BD-09 degrees; WGS-84 as it is), taken like a system fix,
     * in WGS-84.
     */
    public void notifiyLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }
        double lng = bdLocation.getLongitude();
        double lat = bdLocation.getLatitude();
        if (!"wgs84".equals(bdLocation.getCoorType())) {
            if ("bd09ll".equals(bdLocation.getCoorType())) {
                Point gcj = CoordinateUtil.bd09llTogcj02ll(lng, lat);
                lng = gcj.getDoubleX();
                lat = gcj.getDoubleY();
            }
            Point shifted = CoordinateUtil.wgs84Togcj02(lng, lat);
            lng = 2 * lng - shifted.getDoubleX();
            lat = 2 * lat - shifted.getDoubleY();
        }
        Location location = new Location("bdlocation");
        location.setLongitude(lng);
        location.setLatitude(lat);
        location.setSpeed(bdLocation.getSpeed());
        location.setAccuracy(bdLocation.getRadius());
        location.setAltitude(bdLocation.getAltitude());
        location.setTime(System.currentTimeMillis());
        onFix(location);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public synchronized boolean isLocationValid() {
        return last != null;
    }

    public synchronized long getLocationUpdatedTime() {
        return updatedTime;
    }

    public boolean isGpsEnabled() {
        android.location.LocationManager lm = systemManager();
        return lm != null && lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public void addLocationChangeLister(LocationChangeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeLocationChangeLister(LocationChangeListener listener) {
        listeners.remove(listener);
    }

    private volatile boolean hotSpotUserCallback;

    public void setHotSpotUserCallbackInfo(boolean on) {
        hotSpotUserCallback = on;
    }

    /**
     * Finds whether the connected Wi-Fi is a phone hotspot (a metered Wi-Fi: 1, else 0) and posts
     * the answer as a HotSpotUpdateEvent with the Wi-Fi's BSSID (without colons).
     */
    @SuppressLint("MissingPermission")
    public void requestHotSpotState() {
        if (context == null) {
            return;
        }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (cm == null || wm == null) {
            return;
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() != android.net.ConnectivityManager.TYPE_WIFI) {
            return;
        }
        android.net.wifi.WifiInfo wifi = wm.getConnectionInfo();
        String bssid = wifi == null || wifi.getBSSID() == null ? "" : wifi.getBSSID().replace(":", "");
        int state = cm.isActiveNetworkMetered() ? 1 : 0;
        com.baidu.platform.comapi.util.BMEventBus.getInstance().post(new HotSpotUpdateEvent(bssid, state));
    }

    public LocData getCurLocation() {
        return getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
    }

    /** The last fix in the type asked (null means map units); all zero before the first fix. */
    public synchronized LocData getCurLocation(LocationChangeListener.CoordType type) {
        LocData d = new LocData();
        if (last == null) {
            return d;
        }
        Point gcj = CoordinateUtil.wgs84Togcj02(last.getLongitude(), last.getLatitude());
        double lng = gcj.getDoubleX();
        double lat = gcj.getDoubleY();
        if (type != LocationChangeListener.CoordType.CoordType_GCJ02) {
            Point bd = CoordinateUtil.gcj02Tobd09ll(lng, lat);
            lng = bd.getDoubleX();
            lat = bd.getDoubleY();
        }
        if (type == null || type == LocationChangeListener.CoordType.CoordType_BD09) {
            d.longitude = lng * EARTH_HALF / 180.0;
            d.latitude = Math.log(Math.tan((90.0 + lat) * Math.PI / 360.0)) / (Math.PI / 180.0)
                    * EARTH_HALF / 180.0;
        } else {
            d.longitude = lng;
            d.latitude = lat;
        }
        d.altitude = last.getAltitude();
        d.direction = last.getBearing();
        d.speed = last.getSpeed();
        d.accuracy = last.getAccuracy();
        d.time = last.getTime();
        d.type = android.location.LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? 61 : 161;
        d.locType = d.type;
        return d;
    }
}
