package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LightNaviControlCenterTest {
    private static RoutePlanNode node(String name, double lon, double lat) {
        return new RoutePlanNode(new GeoPoint((int) (lon * 1e5), (int) (lat * 1e5)), 1, name, "");
    }

    @Test
    public void recalculationPlansFromTheCarThroughTheViaPointsAheadToTheDestination() {
        BNRoutePlaner planer = BNRoutePlaner.getInstance();
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(node("A", 116.40, 39.90));
        nodes.add(node("B", 116.70, 39.50));
        nodes.add(node("C", 117.20, 39.13));
        planer.setPointsToCalcRoute(nodes);
        ShadowLooper.idleMainLooper();
        BNApproachPoiManager.INSTANCE.updateApproachListByRoutePlanNodes(nodes);
        LocData car = new LocData();
        car.longitude = 116.50;
        car.latitude = 39.80;
        BNLocationManagerProxy.getInstance().updateLocation(car);

        LightNaviControlCenter.getInstance().setCalType(3);
        assertTrue(LightNaviControlCenter.getInstance().reCalRoute());
        ShadowLooper.idleMainLooper();

        RoutePlanModel model = planer.getRoutePlanModel();
        assertEquals("我的位置", model.getStartNode().getName());
        assertEquals(car.toGeoPoint().getLongitudeE6(), model.getStartNode().getLongitudeE6());
        assertEquals("B", model.getUnPassedViaNodeList().get(0).getName());
        assertEquals("C", model.getEndNode().getName());
    }
}
