package com.baidu.xiaoduos.statistics.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    @Test
    public void aLaterFixRefreshesSpeedAndAltitude() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.90, 0f, 40.0));

        LocationUtils utils = LocationUtils.getInstance();
        utils.init(app, true);
        for (int i = 0; i < 200 && manager.getLocationUpdateListeners().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // the car moves on: the next fix comes with its own speed and altitude
        manager.simulateLocation(fix(39.91, 12.5f, 55.0));
        for (int i = 0; i < 200 && utils.getSpeed() != 12.5f; i++) {
            Thread.sleep(10);
        }
        assertEquals(12.5f, utils.getSpeed(), 0f);
        assertEquals(55L, utils.getAltitude());
    }

    private static Location fix(double lat, float speed, double altitude) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(116.40);
        loc.setSpeed(speed);
        loc.setAltitude(altitude);
        loc.setTime(System.currentTimeMillis());
        return loc;
    }
}
