package com.baidu.mapframework.location;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    @Test
    public void aGpsFixIsGivenInTheCoordinateSystemAskedFor() {
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.39);
        fix.setLatitude(39.95);
        LocationManager.getInstance().onFix(fix);

        Point gcj = CoordinateUtil.wgs84Togcj02(116.39, 39.95);
        LocationManager.LocData d = LocationManager.getInstance()
                .getCurLocation(LocationChangeListener.CoordType.CoordType_GCJ02);
        assertEquals(gcj.getDoubleX(), d.longitude, 1e-9);
        assertEquals(gcj.getDoubleY(), d.latitude, 1e-9);

        Point bdll = CoordinateUtil.wgs84Tobd09ll(116.39, 39.95);
        d = LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09LL);
        assertEquals(bdll.getDoubleX(), d.longitude, 1e-9);
        assertEquals(bdll.getDoubleY(), d.latitude, 1e-9);

        // map units: the map draws the point where the same place is on its tiles
        Point mc = CoordinateUtil.wgs84Tobd09mc(116.39, 39.95);
        d = LocationManager.getInstance().getCurLocation();
        assertEquals(mc.getDoubleX(), d.longitude, 1e-3);
        assertEquals(mc.getDoubleY(), d.latitude, 1e-3);
    }
}
