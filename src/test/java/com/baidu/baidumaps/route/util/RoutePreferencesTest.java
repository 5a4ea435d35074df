package com.baidu.baidumaps.route.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.baidumaps.route.car.CarModel2;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.platform.comapi.JNIInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoutePreferencesTest {

    @Test
    public void theStoredCarStrategyCountsUnlessNavigationChoseAPreference() {
        Context app = RuntimeEnvironment.getApplication();
        JNIInitializer.setContext(app);
        GaldeRaContext.reset(app);
        PreferenceHelper navi = PreferenceHelper.getInstance(GaldeRaContext.getInstance());
        navi.putInt("calc_preference", 0);
        RoutePreferences prefs = RoutePreferences.getInstance();

        prefs.setLastRouteSearchMCarPrefer(0);
        assertFalse(CarModel2.getInstance().carPreferFlag);
        assertEquals(1, prefs.getLastRouteSearchMCarPrefer()); // nothing chosen yet: the default
        prefs.setLastRouteSearchMCarPrefer(0x21);
        assertTrue(CarModel2.getInstance().carPreferFlag); // 0x20: the plate's restrictions
        assertEquals(0x21, prefs.getLastRouteSearchMCarPrefer());

        navi.putInt("calc_preference", 16);
        assertEquals(16, prefs.getLastRouteSearchMCarPrefer());
        navi.putInt("calc_preference", 0);
        prefs.setLastRouteSearchMCarPrefer(0); // the store outlives the test
    }
}
