package com.baidu.navisdk.comapi.commontool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.comapi.setting.BNSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BNAutoDayNightHelperBaseImplTest {
    private static class Helper extends BNAutoDayNightHelperBaseImpl {
        boolean timer;
        boolean computedDay;

        @Override public void clear() { }
        @Override public void startDayNightTimer() { timer = true; }
        @Override public void stopDayNightTimer() { timer = false; }
        @Override public boolean isTimerStart() { return timer; }
        @Override protected boolean getDayNightModeImpl() { return computedDay; }
    }

    @Test
    public void forcedNightStopsTheTimerAndAutoRestartsItOutsideGuidanceStylesAreMapStyles() {
        Helper h = new Helper();
        h.timer = true;
        BNSettingManager.setNaviDayAndNightMode(3);
        assertFalse(h.getDayNightModeFinal());
        assertFalse(h.timer);
        assertEquals(3, h.getDayNightStyle(false));

        BNSettingManager.setNaviDayAndNightMode(1);
        h.computedDay = true;
        assertTrue(h.getDayNightModeFinal());
        assertTrue(h.timer);
        assertEquals(2, h.getDayNightStyle(true));
    }
}
