package com.baidu.baidumaps.poi.controller;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.common.mapview.BaiduMapItemizedOverlay;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.OverlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoiDetailMapControllerTest {
    private static Bundle resultPage(PoiResult result, int poiIndex) {
        Bundle b = new Bundle();
        b.putBoolean("frompb", true);
        b.putInt("search_type", 11);
        b.putByteArray("pb_data", result.toByteArray());
        b.putInt("poi_index", poiIndex);
        return b;
    }

    @Test
    public void theMarkFollowsThePlaceChosenFromTheResult() {
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        BaiduMapItemizedOverlay.getInstance().removeAll();
        PoiResult result = new PoiResult()
                .addContents(new PoiResult.Contents().setName("天安门").setUid("u1").setGeo("1|12958000,4825000;"))
                .addContents(new PoiResult.Contents().setName("故宫").setUid("u2").setGeo("1|12959000,4826000;"));
        PoiDetailMapController controller = new PoiDetailMapController();

        controller.updateData(resultPage(result, 1));
        controller.updateMarkOverlay(false);
        assertEquals("故宫", controller.getSearchParams().poiDetail.name);
        List<OverlayItem> items = BaiduMapItemizedOverlay.getInstance().getAllItem();
        assertEquals(1, items.size());
        assertEquals(new GeoPoint(4826000, 12959000), items.get(0).getPoint()); // y first, as the controller makes it

        controller.updateData(resultPage(result, 0));
        controller.updateMarkOverlay(false);
        items = BaiduMapItemizedOverlay.getInstance().getAllItem();
        assertEquals(2, items.size());
        assertEquals(OverlayItem.AnimEffect.SHRINK.ordinal(), items.get(0).getAnimate().getInt("effect"));
        assertEquals(new GeoPoint(4825000, 12958000), items.get(1).getPoint());
    }
}
