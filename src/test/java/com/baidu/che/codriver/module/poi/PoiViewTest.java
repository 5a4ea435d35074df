package com.baidu.che.codriver.module.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The voice dialog's place list: three places a page, turned by voice until the last page. */
@RunWith(RobolectricTestRunner.class)
public class PoiViewTest {

    @Test
    public void placeListIsPagedAndStopsAtTheLastPage() {
        PoiPayload payload = new PoiPayload();
        payload.showList = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C", "D"}) {
            Poi poi = new Poi();
            poi.name = name;
            payload.showList.add(poi);
        }
        PoiView view = new PoiView(RuntimeEnvironment.getApplication());
        ViewGroup list = (ViewGroup) view.onCreateView(payload);

        assertFalse(view.switchToPrevPage());
        assertTrue(view.switchToNextPage());
        assertFalse(view.switchToNextPage());
        TextView row = (TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getChildAt(0);
        assertEquals("4. D", row.getText().toString());
        view.onRelease();
        assertFalse(view.switchToPrevPage());
    }
}
