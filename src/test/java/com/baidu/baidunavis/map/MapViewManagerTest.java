package com.baidu.baidunavis.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.nplatform.comapi.basestruct.Point;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapObj;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.map.MapViewListener;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapViewManagerTest {
    @Test
    public void screenListenerGetsTheMapsTapsUntilTheOldListenersAreRestored() {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        MapGLSurfaceView view = MapViewFactory.getInstance().getMapView();
        MapController controller = view.getController();
        MapViewListener before = new com.baidu.mapframework.common.mapview.BaseMapViewListener();
        controller.setMapViewListener(before);
        view.layout(0, 0, 200, 100);
        MapStatus s = controller.getMapStatus();
        s.level = 17;
        s.centerPtX = 12950000;
        s.centerPtY = 4830000;
        controller.setMapStatus(s);

        List<String> heard = new ArrayList<>();
        MapClickListener screen = (MapClickListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MapClickListener.class}, (p, m, a) -> {
                    StringBuilder b = new StringBuilder(m.getName());
                    for (Object o : a) {
                        b.append(' ').append(o instanceof Point ? ((Point) o).getIntX() + "," + ((Point) o).getIntY() : o);
                    }
                    heard.add(b.toString());
                    return null;
                });
        MapViewManager.getInstance().setMapClickListener(screen);
        MapObj route = new MapObj();
        route.routeType = "car";
        route.routeId = 2;
        controller.getMapViewListener().onClickedRouteObj(Collections.singletonList(route));
        controller.getMapViewListener().onClickedRouteObj(Collections.<MapObj>emptyList());
        long t = SystemClock.uptimeMillis();
        view.getOnLongPressListener().onLongPress(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 25, 0));
        view.getOnLongPressListener().onLongPress(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 25, 0));
        // 50 px right and 25 px up of the centre, 2 map units a pixel at level 17
        assertEquals(List.of("onMapClickedRouteObj car 2", "onMapReGeoPoiClick 12950100,4830050"), heard);
        assertEquals(2.0, MapViewManager.getInstance().getMetersPerPixel(), 1e-6);

        MapViewManager.getInstance().restoreListeners();
        assertSame(before, controller.getMapViewListener());
    }
}
