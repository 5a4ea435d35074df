package com.baidu.navisdk.ui.routeguide.asr.instruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The voice's "refresh the route" replans what is left to drive with the asked preference. */
@RunWith(RobolectricTestRunner.class)
public class InstructionHelperTest {
    private static RoutePlanNode node(String name, double lon, double lat) {
        return new RoutePlanNode(new GeoPoint((int) (lon * 1e5), (int) (lat * 1e5)), 1, name, "");
    }

    @Test
    public void refreshRoutePlansFromTheCarPastTheViaPoint() {
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(node("Start", 116.30, 39.90));
        nodes.add(node("Via", 116.40, 39.90));
        nodes.add(node("End", 116.40, 40.00));
        assertTrue(BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes));
        assertTrue(BNRouteGuider.getInstance().startRouteGuide());
        LocData loc = new LocData();
        loc.longitude = 116.40;
        loc.latitude = 39.9001; // at the via point
        BNLocationManagerProxy.getInstance().updateLocation(loc);

        InstructionHelper.refreshRoute(8);

        ArrayList<RoutePlanNode> input = BNRoutePlaner.getInstance().getRoutePlanModel().getRouteInput();
        assertEquals(2, input.size());
        assertEquals("我的位置", input.get(0).getName()); // the car's place
        assertEquals("End", input.get(1).getName());
        assertEquals(8, BNRoutePlaner.getInstance().getCalcPreference());
        BNRoutePlaner.getInstance().setCalcPreference(1);
        BNRouteGuider.getInstance().stopRouteGuide();
    }
}
