package com.baidu.platform.comapi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.basestruct.Point;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WBNaviResultOverlayTest {

    @Test
    public void trackAddsGeometryEndNodesAndAnimationBeforeTheMask() throws Exception {
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        WBNaviResultOverlay overlay = new WBNaviResultOverlay();
        Geometry line = new Geometry() {
            @Override
            public String getData() {
                return "{\"ty\":4}";
            }
        };
        overlay.addGeometry(line);
        assertFalse(overlay.addGeometry(line));

        JSONObject noTrack = new JSONObject(overlay.getData());
        JSONArray set = noTrack.getJSONArray("dataset");
        assertEquals(2, set.length());
        assertEquals(3200, set.getJSONObject(1).getInt("ty"));
        assertFalse(noTrack.has("isNeedRouteAnimate"));

        overlay.setHasTrack(true);
        overlay.setmStartPoint(new Point(12.0, 34.0));
        overlay.forceUpdate();
        JSONObject track = new JSONObject(overlay.getData());
        set = track.getJSONArray("dataset");
        assertEquals(4, set.length());
        assertEquals(4, set.getJSONObject(0).getInt("ty"));
        assertEquals("起点", set.getJSONObject(1).getString("tx"));
        assertEquals(12.0, set.getJSONObject(1).getJSONArray("path").getDouble(0), 0);
        assertEquals(0.0, set.getJSONObject(2).getJSONArray("path").getDouble(1), 0);
        assertEquals(3200, set.getJSONObject(3).getInt("ty"));
        assertEquals(1, track.getInt("isNeedRouteAnimate"));
    }

    @Test
    public void aLineAddedBeforeRemovingAnUnknownOneIsStillDrawn() throws Exception {
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        WBNaviResultOverlay overlay = new WBNaviResultOverlay();
        overlay.setHasTrack(true);
        overlay.getData();
        overlay.addGeometry(new Geometry() {
            @Override
            public String getData() {
                return "{\"ty\":4}";
            }
        });
        assertFalse(overlay.removeGeometry(new Geometry() {
            @Override
            public String getData() {
                return "{\"ty\":5}";
            }
        }));

        JSONArray set = new JSONObject(overlay.getData()).getJSONArray("dataset");
        assertEquals(4, set.length());
        assertEquals(4, set.getJSONObject(0).getInt("ty"));
    }
}
