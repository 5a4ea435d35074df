package com.baidu.baidumaps.route.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.RoadConditionOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawRouteUtilTest {

    @Test
    public void secondScreenLayerIsShownAndHiddenByItsType() {
        MapGLSurfaceView dupMap = new MapGLSurfaceView(RuntimeEnvironment.getApplication());
        RoadConditionOverlay traffic = new RoadConditionOverlay();
        assertTrue(dupMap.addOverlay(traffic));
        assertFalse(dupMap.addOverlay(traffic));
        assertSame(traffic, dupMap.getOverlay(40));
        assertSame(traffic, dupMap.getOverlay(RoadConditionOverlay.class));

        DrawRouteUtil.getInstance().setDuplicateOverlayShow(dupMap, 40, false);
        assertFalse(traffic.isOverlayShow());
        DrawRouteUtil.getInstance().setDuplicateOverlayShow(dupMap, 40, true);
        assertTrue(traffic.IsOverlayShow());
        // no layer of that type on this map: nothing happens
        DrawRouteUtil.getInstance().setDuplicateOverlayShow(dupMap, 7, false);
        assertTrue(traffic.isOverlayShow());
    }
}
