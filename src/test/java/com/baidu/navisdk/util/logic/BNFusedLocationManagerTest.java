package com.baidu.navisdk.util.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.navisdk.comapi.geolocate.ILocationListener;
import com.baidu.navisdk.model.datastruct.LocData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BNFusedLocationManagerTest {
    @Test
    public void phoneGpsFixReachesNavigationAndAgesOut() throws InterruptedException {
        BNSysLocationManager.getInstance().unInit(); // it keeps the location service of an earlier test's app
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final List<LocData> fixes = new ArrayList<>();
        BNFusedLocationManager fused = BNFusedLocationManager.getInstance();
        fused.addLocationListener(new ILocationListener() {
            @Override
            public void onLocationChange(LocData location) {
                fixes.add(location);
            }

            @Override
            public void onWGS84LocationChange(LocData location, LocData gps) {
            }

            @Override
            public void onGpsStatusChange(boolean enable, boolean isGpsOkay) {
            }
        });
        fused.unInit(); // a fresh process: not the location service of an app started before
        fused.init(app);
        assertTrue(fused.startNaviLocate(app));

        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLongitude(116.404);
        gps.setLatitude(39.915);
        gps.setSpeed(12.5f);
        gps.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(gps);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals(116.404, fixes.get(0).longitude, 1e-9);
        assertEquals(12.5f, fixes.get(0).speed, 1e-6f);
        assertTrue(fused.isGpsAvailable());
        assertEquals(39.915, fused.getCurValidLocation(3000).latitude, 1e-9);
        assertEquals(11640400, fused.getLastValidLocation().getLongitudeE6());

        Thread.sleep(300);
        assertNull(fused.getCurValidLocation(200)); // 300 ms old: too old for a 200 ms limit
        fused.stopNaviLocate();
        assertFalse(fused.isGpsAvailable()); // no fixes come once locating stopped
    }
}
