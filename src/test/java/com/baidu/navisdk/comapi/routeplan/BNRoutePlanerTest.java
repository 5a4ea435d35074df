package com.baidu.navisdk.comapi.routeplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanSessionV2;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BNRoutePlanerTest {
    private static RoutePlanNode node(String name, double lon, double lat) {
        return new RoutePlanNode(new GeoPoint((int) (lon * 1e5), (int) (lat * 1e5)), 1, name, "");
    }

    private final List<int[]> events = new ArrayList<>();
    private final BNRoutePlanListenerV2 listener = new BNRoutePlanListenerV2() {
        @Override
        public String getName() {
            return "test";
        }

        @Override
        public void onRoutePlan(int resultType, int key, BNRoutePlanSessionV2 session, Bundle bundle) {
            events.add(new int[]{resultType, key});
        }
    };

    @Test
    public void plansThroughAViaPointWithDistanceAndTime() {
        final List<Integer> msgs = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                msgs.add(msg.what);
            }
        };
        BNRoutePlaner planer = BNRoutePlaner.getInstance();
        planer.addRouteResultHandler(handler);
        planer.registerRoutePlanListener(listener);
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(node("A", 116.40, 39.90));
        nodes.add(node("B", 116.70, 39.50));
        nodes.add(node("C", 117.20, 39.13));

        assertTrue(planer.setPointsToCalcRoute(nodes));
        ShadowLooper.idleMainLooper();

        RoutePlanModel model = planer.getRoutePlanModel();
        assertEquals("C", model.getEndNode().getName());
        assertEquals(1, model.getUnPassedViaNodeList().size());
        int dist = model.getTotalDistance(0);
        // 51.4 km + 59.4 km great-circle legs between the three points
        assertTrue("distance " + dist, dist > 108000 && dist < 114000);
        int time = model.getTotalTime(0);
        assertTrue("time " + time, time > 3000 && time < 9000);
        assertEquals(Integer.valueOf(BNRoutePlaner.MSG_RP_SUCCESS), msgs.get(msgs.size() - 1));
        assertEquals(BNRoutePlanListenerV2.ResultType.RP_NORMAL_SUCCESS, events.get(events.size() - 2)[0]);
        assertEquals(4097, events.get(events.size() - 1)[0]); // the result is parsed into the model
        planer.unRegisterRoutePlanListener(listener);
        planer.removeRouteResultHandler(handler);
    }

    @Test
    public void refusesMoreThanFiveNodes() {
        BNRoutePlaner planer = BNRoutePlaner.getInstance();
        planer.registerRoutePlanListener(listener);
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            nodes.add(node("N" + i, 116.0 + i * 0.1, 39.0));
        }
        assertTrue(!planer.setPointsToCalcRoute(nodes));
        int[] last = events.get(events.size() - 1);
        assertEquals(BNRoutePlanListenerV2.ResultType.RP_NORMAL_GENERAL_FAILED, last[0]);
        assertEquals(BNRoutePlanListenerV2.RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_ROUTE_NODE_NOT_COMPLETE, last[1]);
        planer.unRegisterRoutePlanListener(listener);
    }
}
