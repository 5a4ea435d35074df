package com.baidu.baidumaps.carroute;

import static org.junit.Assert.assertEquals;

import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.map.config.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteConfigTest {

    @Test
    public void storedCarStrategyBecomesAPlannablePreference() {
        MapSdk.setApplication(RuntimeEnvironment.getApplication());
        Preferences prefs = Preferences.build(RuntimeEnvironment.getApplication(), "route_config");
        // nothing stored: the recommended route
        assertEquals(1, RouteConfig.getInstance().getRouteSortPrefer());
        // only the plate flag: recommended + plate
        prefs.putInt(RouteConfig.LAST_STRATEGY_CAR_KEY, 0x20);
        assertEquals(0x21, RouteConfig.getInstance().getRouteSortPrefer());
        // avoid highways + plate stays as it is
        prefs.putInt(RouteConfig.LAST_STRATEGY_CAR_KEY, 0x24);
        assertEquals(0x24, RouteConfig.getInstance().getRouteSortPrefer());
    }
}
