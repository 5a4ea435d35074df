/*
 * Supplies device location to the mini-app framework by forwarding requests to the navigation
 * service from ServiceProvider, backed by one static cache of the last fix. requestLocation
 * answers at once from the cache when one exists and still asks navi for a new fix, which then
 * only refreshes the cache; with no cache the caller waits for the navi result or error. Results
 * are converted to the requested coordinate type by createLocationResult, which calls the navi
 * converter only when the type strings differ. warmUp prefetches a gcj02 fix when the cache is
 * empty or older than three minutes, while continuous updates and conversion pass straight through
 * to navi.
 */
package com.baidu.iov.aiapps.core.map.location;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.map.listener.NaviLocationService;
import com.baidu.iov.aiapp.adapter.map.model.Coordinate;
import com.baidu.iov.aiapp.adapter.map.model.LocationResult;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.location.provider.LocationService;
import com.baidu.swan.apps.scheme.actions.location.LocationInfo;

import java.util.concurrent.TimeUnit;

/**
 * 用于获取地理位置相关服务
 *
 */
@Keep
@Service
@Singleton
public class SwanAppLocationImpl implements LocationService {
    /**
     * Three minutes, 180000 ms, the age past which warmUp treats the cached fix as stale.
     */
    private static final long CACHE_TIMEOUT = TimeUnit.MINUTES.toMillis(3); //  缓存超时时间

    /**
     * Static, so every instance of this class reads and writes the same last fix.
     */
    private static final SwanAppLocationImpl.LocationCache mInternalCache = new SwanAppLocationImpl.LocationCache();

    private final String TAG = SwanAppLocationImpl.class.getSimpleName();

    /**
     * Only gates the Log.i calls in warmUp.
     */
    private boolean DEBUG = false;

    /**
     * Holds the last LocationInfo and the wall-clock time it was stored; its methods lock on the
     * cache object.
     */
    private static class LocationCache {
        private LocationInfo result;
        private long timestamp = 0;

        private synchronized void store(LocationInfo result) {
            this.result = result;
            this.timestamp = System.currentTimeMillis();
        }

        /**
         * Fresh needs a stored result and an age below timeout, e.g. stored at t and checked at
         * t+200000 with 180000 is stale; before any store, result is null so this is false even
         * though timestamp is 0.
         */
        synchronized boolean isFresh(long timeout) {
            long delta = System.currentTimeMillis() - timestamp;
            return result != null && delta < timeout;
        }

        synchronized LocationInfo getIfFresh(long timeout) {
            return isFresh(timeout) ? result : null;
        }
    }

    @Override
    public void requestLocation(final String coorType,
                                boolean enableHighAccuracy,
                                boolean needAddress,
                                final LocationCallback callback) {
        // Reads the cache without an age check, so any earlier fix counts as a cache hit here.
        LocationInfo oldResult = getCachedLocation();
        final boolean hasCache = oldResult != null;
        // The cached fix is converted to the requested type; on this path the callback gets no
        // second answer from the navi result.
        if (hasCache) {
            callback.onSuccess(createLocationResult(oldResult, coorType));
        }

        ServiceProvider.provideNavi()
                .requestLocation(LocationResult.CoorType.type2CoorType(coorType),
                        enableHighAccuracy, needAddress, new NaviLocationService.LocationListener() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                LocationInfo result = toRealResult(locationResult);

                                // hasCache is captured as final so the listener knows whether the
                                // caller was already answered; only the first answer reaches
                                // callback.
                                if (!hasCache) {
                                    callback.onSuccess(createLocationResult(result, coorType));
                                }
                                // Stored in the coordinate type navi delivered, not the requested
                                // one.
                                mInternalCache.store(result);
                            }

                            @Override
                            public void onFailed(int error) {
                                // With a cached answer already sent, a navi failure is not
                                // reported.
                                if (!hasCache) {
                                    callback.onFailed(error);
                                }
                            }
                        });
    }

    /**
     * Field-by-field copy; the enum coordinate type becomes its string form via getType.
     */
    private LocationInfo toRealResult(LocationResult locationResult) {
        return new LocationInfo(locationResult.coorType.getType(),
                locationResult.longitude,
                locationResult.latitude,
                locationResult.speed,
                locationResult.accuracy,
                locationResult.altitude,
                locationResult.country,
                locationResult.countryCode,
                locationResult.city,
                locationResult.cityCode,
                locationResult.province,
                locationResult.district,
                locationResult.street,
                locationResult.streetNumber);
    }

    @Override
    public LocationInfo getCachedLocation() {
        // Reads the field without the lock or a freshness check and returns a new LocationInfo in
        // the cached type, so the cached object itself is not handed out; null when nothing was
        // stored.
        LocationInfo result = mInternalCache.result;
        return result == null ? null : createLocationResult(result, result.coorType);
    }

    @Override
    public void warmUp() {
        long cacheTimeout = getCacheTimeout();
        // Refetch when empty, or when the timeout is positive and the fix is stale; with a timeout
        // of 0 or less only an empty cache triggers it.
        if (mInternalCache.result == null
                || (cacheTimeout > 0
                && !mInternalCache.isFresh(cacheTimeout))) {
            if (DEBUG) {
                Log.i(TAG, "onWarmUp");
            }
            // Prefetch in gcj02 with address data and without high accuracy.
            requestLocation("gcj02", false, true,
                    new LocationCallback() {
                        @Override
                        public void onSuccess(LocationInfo result) {
                            if (DEBUG) {
                                Log.i(TAG, "onWarmUpSuccess::= result=" + result);
                            }
                            // On an empty cache this runs before the navi listener's own store,
                            // which then replaces the entry with the unconverted result.
                            if (mInternalCache.result == null) {
                                mInternalCache.store(result);
                            }
                        }

                        @Override
                        public void onFailed(int error) {
                            if (DEBUG) {
                                Log.i(TAG, "onWarmUpFailed:: errCode=" + error);
                            }
                        }
                    });
        }
    }

    private long getCacheTimeout() {
        return CACHE_TIMEOUT;
    }

    /**
     * Returns latitude at index 0 and longitude at index 1, the reverse of the argument order.
     */
    @Override
    public double[] convertCoorType(@NonNull LocationInfo result, @NonNull String targetCoorType) {
        Coordinate dd = ServiceProvider.provideNavi()
                .convertCoordinate(result.longitude, result.latitude,
                        LocationResult.CoorType.type2CoorType(result.coorType),
                        LocationResult.CoorType.type2CoorType(targetCoorType));
        return new double[]{dd.lat, dd.lng};
    }

    @Override
    public void startLocationUpdate(final LocationCallback listener) {
        // Each update is copied into a LocationInfo in navi's own coordinate type, with no
        // conversion and no caching.
        ServiceProvider.provideNavi().startLocationUpdate(new NaviLocationService.LocationListener() {
            @Override
            public void onLocationResult(LocationResult result) {
                if (listener != null) {
                    listener.onSuccess(toRealResult(result));
                }
            }

            @Override
            public void onFailed(int error) {
                if (listener != null) {
                    listener.onFailed(error);
                }
            }
        });
    }

    @Override
    public void stopLocationUpdate() {
        ServiceProvider.provideNavi().stopLocationUpdate();
    }

    @Override
    public void resumeLocationUpdate() {
        ServiceProvider.provideNavi().resumeLocationUpdate();
    }

    @Override
    public void pauseLocationUpdate() {
        ServiceProvider.provideNavi().pauseLocationUpdate();
    }

    /**
     * Builds a new LocationInfo labelled targetCoorType; e.g. source gcj02 and target gcj02 copies
     * the values, while any differing string, including null against non-null, goes through the
     * navi converter.
     */
    private static LocationInfo createLocationResult(LocationInfo source, String targetCoorType) {
        double longitude = source.longitude;
        double latitude = source.latitude;

        if (!TextUtils.equals(targetCoorType, source.coorType)) {
            Coordinate dd = ServiceProvider.provideNavi()
                    .convertCoordinate(longitude, latitude,
                            LocationResult.CoorType.type2CoorType(source.coorType),
                            LocationResult.CoorType.type2CoorType(targetCoorType));
            // Only longitude and latitude change; every other field is copied from source
            // unchanged.
            longitude = dd.lng;
            latitude = dd.lat;
        }

        return new LocationInfo(targetCoorType,
                longitude, latitude, source.speed, source.accuracy, source.altitude,
                source.country, source.countryCode, source.city, source.cityCode,
                source.province, source.district, source.street, source.streetNumber);
    }
}
