package com.baidu.mapframework.common.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.mapframework.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchNodeTest {

    @Test
    public void myLocationNodeStandsWhereTheLastGpsFixWas() {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaContext.reset(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        // the location hub is shared by the tests of this run: the app's start (engine start) binds it to this app
        LocationManager.getInstance().unInit();
        Robolectric.buildActivity(GalderaActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // a fix at Tian'anmen (116.397 E, 39.909 N) from the phone's GPS
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.397);
        fix.setLatitude(39.909);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        RouteSearchNode node = RouteSearchNode.newInstanceUseMylocation();
        assertEquals("我的位置", node.keyword);
        // the fix in map units (spherical Mercator, earth radius 6378137 m, over the fix shifted to BD-09 degrees)
        assertEquals(12958659, node.pt.getIntX(), 5);
        assertEquals(4853851, node.pt.getIntY(), 5);
        LocationManager.getInstance().unInit();
    }
}
