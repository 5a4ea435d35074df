/*
 * Answers one-shot location requests and coordinate conversions for mini-apps. The first request
 * creates a LocationClient configured for gcj02, a single fix and addresses. Each request then
 * registers its own LocationReceiver, reapplies the altitude option, and triggers the request on
 * the UI thread. The receiver unregisters on its first non-null fix and reports either the fix's
 * code as a failure or a LocationResult converted to the requested type. After a success it also
 * hands the fix to LocationManager on the location looper. The conversion helpers treat gcj02 as
 * the base: it passes through unchanged, while bd09, bd09ll and wgs84 go through
 * getBDLocationInCoorType. The update start, stop, pause and resume methods only log.
 */
package com.weltedex.aiapps.miniappimpl.navi;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.map.api.LocationService;
import com.baidu.iov.aiapp.adapter.map.listener.NaviLocationService.LocationListener;
import com.baidu.iov.aiapp.adapter.map.model.Coordinate;
import com.baidu.iov.aiapp.adapter.map.model.LocationResult;
import com.baidu.iov.aiapp.adapter.map.model.LocationResult.CoorType;
import com.baidu.iov.aiapps.common.util.AdEventLogger;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * 地图定位相关能力
 */
@Service
@Singleton
public class SwanLocationImpl implements LocationService {
    public final static boolean DEBUG = false;
    public final static String TAG = "SwanAppLocationImpl";

    /**
     * Both are set on the first requestLocation and reused. locationOption is the same object
     * given to the client, so later calls can change altitude and reapply it.
     */
    private LocationClient mLocationClient;
    private LocationClientOption locationOption;

    /**
     * @param errorCode
     * @return true : non-error
     * false : error
     */
    private boolean isValidLocType(int errorCode) {
        return errorCode == 65 ||
                errorCode == 61 ||
                errorCode == 161 ||
                errorCode == 66 ||
                errorCode == 68;
    }

    /**
     * One receiver is created per request. It holds the shared client so it can unregister itself,
     * and it keeps the requested coordinate type as a string.
     */
    private class LocationReceiver extends BDLocationListener {

        LocationClient client;
        LocationListener callback;
        boolean responded;
        String coorType;

        public LocationReceiver(LocationClient locationClient,
                                LocationListener callback, String coorType) {
            this.client = locationClient;
            this.callback = callback;
            this.coorType = coorType;
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix returns before unregistering, so this receiver stays registered and can
            // still answer a later fix.
            if (bdLocation == null) {
                DuerLog.debug(TAG, "onReceiveLocation >>> location is null");
                return;
            }

            DuerLog.debug(TAG, "onReceiveLocation >>> lat = " + bdLocation.getLatitude() +
                    ", long = " + bdLocation.getLongitude() +
                    ", add = " + bdLocation.getAddress().address);

            // Unregistering first stops this receiver from handling further fixes, although the
            // client stays shared with other pending requests.
            client.unRegisterLocationListener(this);

            int errorCode = bdLocation.getLocType();
            // Failed fixes are reported to the caller but are not forwarded to LocationManager.
            if (!isValidLocType(errorCode)) {
                if (!responded) {
                    callback.onFailed(errorCode);
                }
                return;
            }
            if (!responded) {
                // type2CoorType turns the stored string back into the enum, and toLocationResult
                // converts the coordinates if they differ from the fix's type.
                callback.onLocationResult(toLocationResult(bdLocation, CoorType.type2CoorType(coorType)));
            }
            // After the caller is answered, the fix is also published to LocationManager as a task
            // on the location module's looper, scheduled with ScheduleConfig.forData().
            LooperManager.executeTask(Module.LOCATION_MODULE, new LooperTask() {
                @Override
                public void run() {
                    LocationManager.getInstance().notifiyLocation(bdLocation);
                }
            }, ScheduleConfig.forData());
        }
    }

    public final static String COOR_TYPE_BD09 = "bd09";
    public final static String COOR_TYPE_BD09LL = "bd09ll";
    public final static String COOR_TYPE_GCJ = "gcj02";
    public final static String COOR_TYPE_WGS84 = "wgs84";
    public final static String COOR_TYPE_GCJ2WGS = "gcj2wgs";

    @Override
    public void requestLocation(CoorType type, boolean isNeedAddress, boolean isNeedAltitude, LocationListener callback) {
        DuerLog.debug(TAG, "requestLocation");

        // Only the first call builds and starts the client. Scan span 0 asks for a single fix per
        // request rather than periodic updates.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(AppRuntime.getAppContext());

            LocationClientOption option = new LocationClientOption();
            option.setCoorType(COOR_TYPE_GCJ);
            option.setScanSpan(0);
            option.setIgnoreKillProcess(true);
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
            locationOption = option;

            mLocationClient.start();
        }


        // The receiver is registered before the request is triggered, so the fix that this request
        // produces cannot arrive before it is listening.
        LocationReceiver listener = new LocationReceiver(mLocationClient, callback, type.getType());
        mLocationClient.registerLocationListener(listener);

        // The altitude flag is stored on the shared option, so it stays in effect for later
        // requests until another call changes it.
        locationOption.setIsNeedAltitude(isNeedAltitude);
        mLocationClient.setLocOption(locationOption);
        // The request itself is posted to the UI thread through AdEventLogger. The fix arrives
        // later through the registered receiver.
        AdEventLogger.getInstance()
                .runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLocationClient.requestLocation();
                    }
                });
    }

    @Override
    public Coordinate convertCoordinate(double srcLon, double srcLat, CoorType srcType, CoorType detType) {
        // convertCoorType returns {longitude, latitude}, and the Coordinate gets them latitude
        // first. Example: 116.4, 39.9 with target gcj02 gives pair {116.4, 39.9}, then new
        // Coordinate(39.9, 116.4).
        double[] pair = convertCoorType(
                srcLon,
                srcLat,
                srcType.getType(),
                detType.getType());
        return new Coordinate(pair[1], pair[0]);
    }

    @Override
    public void startLocationUpdate(LocationListener callback) {
        DuerLog.debug(TAG, "startLocationUpdate");
    }

    @Override
    public void stopLocationUpdate() {
        DuerLog.debug(TAG, "stopLocationUpdate");
    }

    @Override
    public void resumeLocationUpdate() {
        DuerLog.debug(TAG, "resumeLocationUpdate");
    }

    @Override
    public void pauseLocationUpdate() {
        DuerLog.debug(TAG, "pauseLocationUpdate");
    }

    private double[] convertCoorType(double srcLon, double srcLat, String srcType, String detType) {
        DuerLog.debug(TAG, "convertCoorType");

        double[] latlon = new double[2];
        // A gcj02 target returns the input unchanged, without calling the converter.
        if (TextUtils.equals(detType, COOR_TYPE_GCJ)) {
            latlon[0] = srcLon;
            latlon[1] = srcLat;
            return latlon;
        }
        BDLocation loc = new BDLocation();
        loc.setLongitude(srcLon);
        loc.setLatitude(srcLat);

        if (TextUtils.equals(detType, COOR_TYPE_BD09)) {
            loc = LocationClient.getBDLocationInCoorType(loc, COOR_TYPE_BD09);
        } else if (TextUtils.equals(detType, COOR_TYPE_BD09LL)) {
            loc = LocationClient.getBDLocationInCoorType(loc, COOR_TYPE_BD09LL);
        } else if (TextUtils.equals(detType, COOR_TYPE_WGS84)) {
            // A wgs84 target uses the "gcj2wgs" conversion type, so the input is treated as gcj02.
            // An unrecognised target string leaves the values unchanged.
            loc = LocationClient.getBDLocationInCoorType(loc, COOR_TYPE_GCJ2WGS);
        }
        latlon[0] = loc.getLongitude();
        latlon[1] = loc.getLatitude();

        return latlon;
    }

    /**
     * Uses the same target mapping as convertCoorType but takes latitude first and returns the
     * BDLocation itself.
     */
    private BDLocation toBdLocation(double lat, double lon, String coorTypes) {
        BDLocation loc = new BDLocation();
        loc.setLongitude(lon);
        loc.setLatitude(lat);
        if (TextUtils.equals(coorTypes, COOR_TYPE_GCJ))
            return loc;

        if (TextUtils.equals(coorTypes, COOR_TYPE_BD09)) {
            loc = LocationClient.getBDLocationInCoorType(loc, COOR_TYPE_BD09);
        } else if (TextUtils.equals(coorTypes, COOR_TYPE_BD09LL)) {
            loc = LocationClient.getBDLocationInCoorType(loc, COOR_TYPE_BD09LL);
        } else if (TextUtils.equals(coorTypes, COOR_TYPE_WGS84)) {
            loc = LocationClient.getBDLocationInCoorType(loc, COOR_TYPE_GCJ2WGS);
        }
        return loc;
    }

    private LocationResult toLocationResult(BDLocation bdLocation, CoorType type) {
        double longitude = bdLocation.getLongitude();
        double latitude = bdLocation.getLatitude();
        // Conversion happens only when the requested type string differs from the fix's reported
        // type. A gcj02 fix requested as bd09ll is converted, while one requested as gcj02 keeps
        // its values.
        if (!TextUtils.equals(type.getType(), bdLocation.getCoorType())) {
            BDLocation loc = toBdLocation(latitude, longitude, type.getType());
            longitude = loc.getLongitude();
            latitude = loc.getLatitude();
        }
        // Only longitude and latitude are converted. Speed, radius, altitude and the address
        // fields come straight from the fix.
        return new LocationResult(
                type,
                longitude,
                latitude,
                bdLocation.getSpeed(),
                bdLocation.getRadius(),
                bdLocation.getAltitude(),
                bdLocation.getCountry(),
                bdLocation.getCountryCode(),
                bdLocation.getCity(),
                bdLocation.getCityCode(),
                bdLocation.getProvince(),
                bdLocation.getDistrict(),
                bdLocation.getStreet(),
                bdLocation.getStreetNumber());
    }
}
