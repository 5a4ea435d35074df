package com.baidu.navisdk.module.routeresult.logic.mapmode;

import static org.junit.Assert.assertEquals;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MapModeControllerTest {
    @Test
    public void routeModeHearsTheMapUntilTheCachedViewAndModeAreRestored() {
        BNMapController map = BNMapController.getInstance();
        NavMapManager.getInstance().setNaviMapMode(0);
        map.setLevel(10);
        AtomicInteger heard = new AtomicInteger();
        BNMapObserver observer = (subject, type, event, arg) -> heard.incrementAndGet();
        MapModeController controller = new MapModeController();

        controller.cacheMapMode();
        controller.changeMode(false, observer);
        map.setLevel(16);
        map.notifyMapObservers(2, 1, null);
        assertEquals(3, NavMapManager.getInstance().getNaviMapMode());

        controller.restoreMapMode();
        controller.reset();
        map.notifyMapObservers(2, 1, null);
        assertEquals(1, heard.get());
        assertEquals(10, map.getZoomLevel());
        assertEquals(0, NavMapManager.getInstance().getNaviMapMode());
    }
}
