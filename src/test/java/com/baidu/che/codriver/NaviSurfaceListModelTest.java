package com.baidu.che.codriver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.baidu.che.codriver.protocol.data.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NaviSurfaceListModelTest {

    @Test
    public void placesOfAVoiceSearchBecomeMapPointsAndOnePageIsShown() {
        String found = "[{\"name\":\"Lama Temple\",\"location\":{\"lat\":39.947,\"lng\":116.417}},"
                + "{\"name\":\"Drum Tower\",\"location\":{\"lat\":39.940,\"lng\":116.393}},"
                + "{\"name\":\"Bell Tower\",\"location\":{\"lat\":39.941,\"lng\":116.394}}]";
        NaviSurfaceListModel model = new NaviSurfaceListModel();
        model.parsePlaceData(JSON.parseArray(found, Place.Result.class));

        String points = model.toString();
        assertTrue(points, points.startsWith("{\"search_point\":[{\"lng\":\"116.417\",\"lat\":\"39.947\""));
        assertTrue(points, points.contains("\"search_name\":\"Drum Tower\""));
        assertTrue(points, points.endsWith("]}"));

        // page 1 at 2 per page shows only the third place; the short page shows fewer points
        model.showIndexModel(1, 2);
        String shown = model.toString();
        assertTrue(shown, shown.contains("\"search_name\":\"Bell Tower\",\"current_show_poi\":\"true\""));
        assertFalse(shown, shown.contains("\"search_name\":\"Drum Tower\",\"current_show_poi\":\"true\""));
    }
}
