package com.baidu.navi;

import static org.junit.Assert.assertEquals;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.mix.MixActionDispatcher;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapActionProcessorTest {

    /** Another app's "start navigation" (as GaldeRaMixApplication registers the map actions) plans through its via point. */
    @Test
    public void startNavigationPlansToTheDestinationThroughTheViaPoint() {
        Robolectric.buildActivity(GalderaActivity.class).setup(); // its main presenter takes the map requests; the app registered the processor
        LocData fix = new LocData();
        fix.longitude = 116.40;
        fix.latitude = 39.90;
        BNLocationManagerProxy.getInstance().updateLocation(fix);

        MixActionDispatcher.getInstance().dispatchActionWithParams("galdera_map_start_navigation", Map.of(
                "dest_longitude", 117.20, "dest_latitude", 39.13, "dest_name", "Tianjin",
                "pio_longitude", 116.70, "pio_latitude", 39.50, "pio_name", "Langfang"));
        ShadowLooper.idleMainLooper();

        RoutePlanModel model = BNRoutePlaner.getInstance().getRoutePlanModel();
        assertEquals("Tianjin", model.getEndNode().getName());
        assertEquals("Langfang", model.getUnPassedViaNodeList().get(0).getName());
    }
}
