package com.baidu.navisdk.comapi.routeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.interfaces.IBNRouteGuider;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BNRouteGuiderTest {
    private static RoutePlanNode node(String name, double lon, double lat) {
        return new RoutePlanNode(new GeoPoint((int) (lon * 1e5), (int) (lat * 1e5)), 1, name, "");
    }

    private static void driveTo(double lon, double lat) {
        LocData loc = new LocData();
        loc.longitude = lon;
        loc.latitude = lat;
        BNLocationManagerProxy.getInstance().updateLocation(loc);
    }

    @Test
    public void guidesPastTheViaPointToTheDestination() {
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(node("Start", 116.30, 39.90));
        nodes.add(node("Via", 116.40, 39.90));
        nodes.add(node("End", 116.40, 40.00));
        assertTrue(BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes));
        BNRouteGuider guider = BNRouteGuider.getInstance();
        assertTrue(guider.startRouteGuide());
        IBNRouteGuider api = new BNRouteGuiderImpl();

        driveTo(116.35, 39.90); // half way to the via point
        Bundle info = new Bundle();
        api.getSimpleMapInfo(info);
        assertEquals("Via", info.getString("next_node_name"));
        int firstRemain = info.getInt("remain_dist");
        // 4.27 km to the via point + 11.13 km from it to the end
        assertTrue("remain " + firstRemain, firstRemain > 15000 && firstRemain < 15800);

        driveTo(116.40, 39.9001); // at the via point
        Bundle road = new Bundle();
        api.getCurRoadName(road);
        assertEquals("End", road.getString("road_name"));
        int remain = api.getAssistRemainDist().getInt("remain_dist");
        assertTrue("remain " + remain, remain < firstRemain && remain > 10900);

        driveTo(116.40, 40.0002); // at the destination
        assertTrue(guider.isArrived());
        assertFalse(guider.isRouteGuiding());
        assertEquals(0, api.getAssistRemainDist().getInt("remain_time"));
    }
}
