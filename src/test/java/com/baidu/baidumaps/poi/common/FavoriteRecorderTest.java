package com.baidu.baidumaps.poi.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import com.baidu.baidumaps.poi.model.PoiHistoryManager;
import com.baidu.che.codriver.dcs.BepSdkProxy;
import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.platform.comapi.favorite.FavoriteHistory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FavoriteRecorderTest {

    @After
    public void quit() {
        BNavigator.destory();
        FavoriteHistory.getSearchHistoryInstance().clearAllPoiHis(); // the history file outlives the test
    }

    /** "Navigate to" a place the voice found without an id: the map keeps its name, and the search box offers it. */
    @Test
    public void aSpokenPlaceWithoutAnIdIsKeptInTheSearchHistory() {
        BNInitManager.getInstance().init(RuntimeEnvironment.getApplication());
        LocData fix = new LocData();
        fix.longitude = 116.30;
        fix.latitude = 39.90;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        FavoriteHistory.getSearchHistoryInstance().clearAllPoiHis();

        Directive directive = new Directive();
        directive.setRawMessage("{\"header\":{\"namespace\":\"ai.dueros.device_interface.extensions.iov_navigation\","
                + "\"name\":\"RenderPoiList\"},\"payload\":{\"destinationPoiList\":{\"poiData\":[{\"name\":"
                + "\"Lakeside Noodle House\",\"longitude\":116.42,\"latitude\":39.91,\"geoCoordinateSystem\":\"gcj02\"}]}}}");
        directive.fillJsonObjectDirective();
        idleReceiver(); // the map's receiver registers its namespaces
        BepSdkProxy.getInstance().send(BepDcsType.DCS_EVENT, directive);
        idleReceiver();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // a place list is acted on a second later

        assertEquals("Lakeside Noodle House",
                PoiHistoryManager.getInstance().queryHistory("Lakeside", 131).get(0).strHisValue);
    }

    private static void idleReceiver() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("receiver-thread".equals(t.getName()) && t instanceof HandlerThread) {
                shadowOf(((HandlerThread) t).getLooper()).idle();
            }
        }
    }
}
