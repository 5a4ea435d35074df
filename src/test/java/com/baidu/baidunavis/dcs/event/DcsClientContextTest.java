package com.baidu.baidunavis.dcs.event;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;


import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client context the voice gets from the map tells main/auxiliary road and bridge from guidance's road type. */
@RunWith(RobolectricTestRunner.class)
public class DcsClientContextTest {

    private JsonObject payloadFor(int mainAuxiliaryType) {
        RGMapModeViewController.getInstance().updateMainAuxiliaryType(mainAuxiliaryType);
        return new Gson().toJsonTree(new DcsClientContext()).getAsJsonObject().getAsJsonObject("payload");
    }

    @Test
    public void roadTypeGivesMainRoadAndBridge() {
        BNInitManager.getInstance().init(RuntimeEnvironment.getApplication());
        JsonObject auxOnBridge = payloadFor(6);
        assertEquals(0, auxOnBridge.get("mainRoad").getAsInt());
        assertEquals(1, auxOnBridge.get("onBridge").getAsInt());
        JsonObject mainUnder = payloadFor(1);
        assertEquals(1, mainUnder.get("mainRoad").getAsInt());
        assertEquals(-1, mainUnder.get("onBridge").getAsInt());
        JsonObject auxUnder = payloadFor(10);
        assertEquals(0, auxUnder.get("mainRoad").getAsInt());
        assertEquals(0, auxUnder.get("onBridge").getAsInt());
    }
}
