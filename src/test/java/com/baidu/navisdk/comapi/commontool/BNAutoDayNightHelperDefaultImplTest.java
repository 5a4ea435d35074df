package com.baidu.navisdk.comapi.commontool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BNAutoDayNightHelperDefaultImplTest {
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(saved);
        BNRoutePlaner.getInstance().getRoutePlanModel().setEnNaviType(0);
    }

    /** Day/night at a place near the equator, the device set to the place's zone. */
    private static boolean dayAt(double longitude) {
        int zone = (int) Math.round(longitude / 15);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", zone)));
        LocData fix = new LocData();
        fix.longitude = longitude;
        fix.latitude = 1.0;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        return new BNAutoDayNightHelperDefaultImpl().getDayNightModeImpl();
    }

    @Test
    public void itIsDayWhereTheSunIsHighAndNightOnTheOtherSideOfTheEarth() {
        BNRoutePlaner.getInstance().getRoutePlanModel().setEnNaviType(1); // international: any place counts
        double utcHour = (System.currentTimeMillis() / 3600000.0) % 24;
        double noon = (12 - utcHour) * 15; // where it is about midday now
        assertTrue(dayAt(noon));
        assertFalse(dayAt(noon > 0 ? noon - 180 : noon + 180));
    }
}
