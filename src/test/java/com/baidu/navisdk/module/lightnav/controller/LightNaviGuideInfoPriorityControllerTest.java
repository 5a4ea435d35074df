package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightNaviGuideInfoPriorityControllerTest {
    @Test
    public void higherInfoWinsTurnGuideWaitsForLowLevelsAndOnlyItsOwnTipHidesTheGpsTip() {
        LightNaviGuideInfoPriorityController p = new LightNaviGuideInfoPriorityController();
        assertTrue(p.canShow(100, 0));
        p.update(50);
        assertFalse(p.canShow(100, 0));
        assertFalse(p.canShow(10));
        assertTrue(p.canShow(60));
        p.update(100, 0);
        assertTrue(p.canShow(10));
        p.update(-50, 2);
        assertTrue(p.isGpsWeekShowing());
        assertFalse(p.canHideYlw(1));
        assertTrue(p.canHideYlw(2));
    }
}
