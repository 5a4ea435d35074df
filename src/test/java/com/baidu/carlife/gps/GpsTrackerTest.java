package com.baidu.carlife.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.baidu.carlife.location.GpsStatusManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviManager;
import com.baidu.navisdk.ui.routeguide.BNavConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpsTrackerTest {
    @Test
    public void theReplayedTrackMakesTheRunningLightNavigationUseTheCarGps() {
        LightNaviManager.getInstance().setLightNavingState(true);
        BNavConfig.pRGLocateMode = 6;

        GpsTracker.getInstance().start(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));

        assertTrue(GpsStatusManager.getInstance().isGpsEnabled() && GpsStatusManager.getInstance().isGpsAvailable());
        assertEquals(5, BNavConfig.pRGLocateMode);
        LightNaviManager.getInstance().setLightNavingState(false);
    }
}
