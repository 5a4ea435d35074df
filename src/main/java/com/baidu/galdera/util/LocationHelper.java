/*
 * Tracks the device's GPS position in static fields and answers speed, city and address queries
 * from the latest fix. Constructing an instance records the callback and application context,
 * seeds the position from the last known fix of the best enabled provider and subscribes the
 * shared listener to GPS updates. The listener then overwrites the stored position and forwards
 * each new fix to the callback. Because all state is static, the most recent construction wins,
 * and the query methods return null or an empty string until a position has been stored.
 */
package com.baidu.galdera.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.baidu.che.codriver.util.GalderaLogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@SuppressLint("MissingPermission")
public class LocationHelper {

    private static final String TAG = "w";

    private static LocationCallback callback;
    private static Context mAppContext;
    private static LocationManager mLocationManager;
    private static Location location;

    /**
     * Must run before the geocoding queries, since they build the Geocoder from the application
     * context stored here; if GPS is off it returns before registering any listener, leaving the
     * position empty.
     */
    public LocationHelper(Activity context, LocationCallback call) {
        callback = call;
        mAppContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mAppContext.getSystemService(Context.LOCATION_SERVICE);
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            GalderaLogUtil.d(TAG, "GPS未启动");
            return;
        }
        String provider = mLocationManager.getBestProvider(createCriteria(), true);
        // Seeding from the last known fix lets queries answer before the first GPS update arrives.
        location = mLocationManager.getLastKnownLocation(provider);
        // Updates are requested with a minimum interval of 1000 ms and a minimum movement of 1
        // metre.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, mLocationListener);
    }

    private static Criteria createCriteria() {
        Criteria criteria = new Criteria();
        //设置定位精确度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //设置是否需要速度信息
        criteria.setSpeedRequired(true);
        //设置是否允许运营商收费
        criteria.setCostAllowed(false);
        //设置是否需要方位信息
        criteria.setBearingRequired(false);
        //设置是否需要海拔信息
        criteria.setAltitudeRequired(true);
        //设置对电源的需求为低
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    public static Location getLocation() {
        if (null == location) {
            GalderaLogUtil.d(TAG, "获取信息为空");
            return null;
        }
        return location;
    }

    public static String getSpeed() {
        if (null == location) {
            GalderaLogUtil.d(TAG, "获取速度信息为空");
            return "";
        }
        // Location speed is in metres per second; multiplying by 3.6 gives km/h, so 10 m/s becomes
        // "36.0".
        return String.valueOf(location.getSpeed() * 3.6);
    }

    public static String getCity() {
        if (null == location) {
            GalderaLogUtil.d(TAG, "获取城市信息为空");
            return "";
        }
        List<Address> address= getAddressList(location);
        if (address != null && address.size() > 0) {
            return address.get(0).getLocality();
        }
        return "";
    }

    public static String getAddress() {
        if (null == location) {
            GalderaLogUtil.d(TAG, "详细地址信息为空");
            return "";
        }
        List<Address> address = getAddressList(location);
        if (address != null && address.size() > 0) {
            return address.get(0).getAddressLine(0);
        }
        return "";
    }

    /**
     * Asks the Geocoder for at most one address at the given coordinates; an IOException from the
     * lookup is printed and turned into null, which callers treat like an empty result.
     */
    public static List<Address> getAddressList(Location location) {
        if (location == null) {
            return null;
        }
        //经度
        double longitude = location.getLongitude();
        //纬度
        double latitude = location.getLatitude();
        //创建Geocoder对象
        Geocoder geocoder = new Geocoder(mAppContext, Locale.getDefault());
        try {
            //利用经度和纬度获取地址
            return geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LocationHelper.location = location;
            GalderaLogUtil.d(TAG, "时间: " + location.getTime());
            GalderaLogUtil.d(TAG, "经度: " + location.getLongitude());
            GalderaLogUtil.d(TAG, "维度: " + location.getLatitude());
            GalderaLogUtil.d(TAG, "海拔: " + location.getAltitude());
            GalderaLogUtil.d(TAG, "速度: " + location.getSpeed());
            // The callback is the one passed to the latest constructor.
            callback.onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                //GPS状态为可见时
                case LocationProvider.AVAILABLE:
                    GalderaLogUtil.d(TAG, "当前GPS为可见状态");
                    break;

                //GPS状态为服务区外时
                case LocationProvider.OUT_OF_SERVICE:
                    GalderaLogUtil.d(TAG, "当前GPS为服务区外状态");
                    break;

                //GPS状态为暂停服务时
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    GalderaLogUtil.d(TAG, "当前GPS为暂停服务状态");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Re-enabling a provider reseeds the position from its last fix, and disabling one
            // clears it, so queries report empty while the provider is off.
            location = mLocationManager.getLastKnownLocation(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            location = null;
        }
    };

    public interface LocationCallback {
        void onLocation(Location location);
    }
}
