package com.baidu.che.codriver.module.poi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PoiViewTest {

    /** A voice place list of four places shows in pages of three: one page forward, none beyond, and back again. */
    @Test
    public void placeListTurnsPagesByVoice() {
        PoiPayload payload = new PoiPayload();
        payload.showList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Poi poi = new Poi();
            poi.name = "place " + i;
            payload.showList.add(poi);
        }
        PoiView view = new PoiView(RuntimeEnvironment.getApplication());
        view.onCreateView(payload);

        assertFalse(view.switchToPrevPage());
        assertTrue(view.switchToNextPage());
        assertFalse(view.switchToNextPage());
        assertTrue(view.switchToPrevPage());
        view.onRelease();
        assertFalse(view.switchToNextPage());
    }
}
