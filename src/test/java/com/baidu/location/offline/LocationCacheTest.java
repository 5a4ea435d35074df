package com.baidu.location.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LocationCacheTest {

    @Test
    public void aWifiFixFollowedByGpsIsSentOnceWithTheGpsPoint() {
        LocationCache cache = new LocationCache();
        cache.onLocation(fix(161, "wf", 116.30, 39.90));
        cache.onLocation(fix(61, null, 116.31, 39.91));

        HashMap<String, String> params = cache.getParams();
        assertEquals("116.31,39.91", params.get("ll"));
        assertTrue(params.get("wf").startsWith("116.3,39.9"));
        assertTrue(cache.getParams().isEmpty());
        // a fresh cache reads the wifi fix back from the preferences
        LocationCache reread = new LocationCache();
        reread.onLocation(fix(161, "wf", 116.40, 39.95));
        reread.onLocation(fix(61, null, 116.41, 39.96));
        assertTrue(reread.getParams().get("wf").startsWith("116.3,39.9"));
    }

    private static BDLocation fix(int type, String network, double lng, double lat) {
        BDLocation loc = new BDLocation();
        loc.setLocType(type);
        loc.setNetworkLocationType(network);
        loc.setLongitude(lng);
        loc.setLatitude(lat);
        loc.setTime(type == 61 ? "2026-12-16 10:00:30" : "2026-12-16 10:00:00");
        return loc;
    }
}
