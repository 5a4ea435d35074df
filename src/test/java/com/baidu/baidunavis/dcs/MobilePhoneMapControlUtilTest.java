package com.baidu.baidunavis.dcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.galdera.core.GaldeRaContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobilePhoneMapControlUtilTest {

    private static Intent control(String action) throws Exception {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication()); // this run's app, as the app's start does
        MobilePhoneMapControlUtil.parseMobileBaiduNavigationControl(new JSONObject("{\"action\":\"" + action + "\"}"), "m1", "d1");
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** "Zoom in" by voice, with the phone's map driven by links, sends the map its zoom-in link. */
    @Test
    public void zoomInDirectiveSendsTheZoomInLink() throws Exception {
        Intent sent = control("SCALE_UP");
        assertEquals("baidumap://hicarmap/navi/instruction?qt=rg_zoom_in&version=1.1&src=com.vivo.carlink", sent.getDataString());
    }

    /** "Open the electronic dog" by voice, with the phone's map driven by links, opens no route overview. */
    @Test
    public void electronicDogDirectiveOpensNoRouteOverview() throws Exception {
        assertNull(control("OPEN_ElEDOG"));
    }
}
