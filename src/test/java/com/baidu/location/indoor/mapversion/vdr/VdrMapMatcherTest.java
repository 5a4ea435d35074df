package com.baidu.location.indoor.mapversion.vdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VdrMapMatcherTest {
    private static Location at(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    @Test
    public void aWalkIntoTheRegionIsMatchedAlongADensifiedPath() throws Exception {
        VdrMapMatcher matcher = VdrMapMatcher.getInstance();
        matcher.loadPolygons(new JSONObject("{\"gps_polygon\":[{\"center\":{\"x\":116.405,\"y\":39.905},"
                + "\"area\":1000,\"border_points\":[{\"x\":116.40,\"y\":39.90},{\"x\":116.41,\"y\":39.90},"
                + "{\"x\":116.41,\"y\":39.91},{\"x\":116.40,\"y\":39.91}]}]}"));
        matcher.setTrajectory(new ArrayList<>(Arrays.asList(at(39.895, 116.405), at(39.905, 116.405))));

        assertFalse(matcher.isUnmatched());
        assertTrue(matcher.matchPolygon(39.906, 116.406));
        assertFalse(matcher.matchPolygon(39.92, 116.406));
        ArrayList<Location> path = matcher.getPathLocations();
        assertEquals(24, path.size()); // 1112 m walked north: start, a point every 50 m (22), end
        for (int i = 1; i < path.size(); i++) {
            assertEquals(116.405, path.get(i).getLongitude(), 1e-9);
            assertTrue(path.get(i - 1).distanceTo(path.get(i)) < 51);
        }

        matcher.setTrajectory(new ArrayList<>(Arrays.asList(at(39.80, 116.405), at(39.81, 116.405))));
        assertTrue(matcher.isUnmatched());
    }
}
