package com.baidu.baidumaps.common.mapcontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapframework.common.beans.HideOverlayEvent;
import com.baidu.mapframework.common.mapview.BaiduMapItemizedOverlay;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.OverlayItem;
import com.baidu.platform.comapi.map.PoiBkgOverlay;
import com.baidu.platform.comapi.map.PoiDynamicMapOverlay;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapViewModelTest {

    @Test
    public void hideEventEmptiesAndHidesTheLayersThatHoldDataAndTakesTheMarkersOffTheMap() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        MapGLSurfaceView map = MapViewFactory.getInstance().getMapView();
        PoiDynamicMapOverlay result = (PoiDynamicMapOverlay) map.getOverlay(PoiDynamicMapOverlay.class);
        PoiBkgOverlay area = (PoiBkgOverlay) map.getOverlay(PoiBkgOverlay.class);
        result.setData("com.baidu.entity.pb.PoiResult");
        result.setOverlayShow(true);
        area.clear();
        area.setOverlayShow(true);
        BaiduMapItemizedOverlay markers = BaiduMapItemizedOverlay.getInstance();
        markers.removeAll();
        markers.addItem(new OverlayItem(new GeoPoint(39.909, 116.397), "center", ""));
        markers.show();
        assertTrue(map.getOverlays().contains(markers));

        MapViewModel model = new MapViewModel();
        model.start();
        BMEventBus.getInstance().post(new HideOverlayEvent(result, area, null));
        for (int i = 0; i < 100 && map.getOverlays().contains(markers); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        model.stop();

        assertEquals("", result.getData());
        assertFalse(result.isOverlayShow());
        // a layer without data is left as it is
        assertTrue(area.isOverlayShow());
        assertFalse(map.getOverlays().contains(markers));
        assertEquals(1, markers.getAllItem().size());
        markers.removeAll();
    }
}
