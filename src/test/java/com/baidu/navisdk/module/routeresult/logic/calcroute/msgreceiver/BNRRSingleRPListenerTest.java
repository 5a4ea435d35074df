package com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanRequestV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanerV2;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteResultModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The route result page follows a route calculation: loading, then the result or the failure. */
@RunWith(RobolectricTestRunner.class)
public class BNRRSingleRPListenerTest {
    private final List<Object> sent = new ArrayList<>();
    private final CalcRouteResultModel model = new CalcRouteResultModel();
    private final BNRRSingleRPListener listener = new BNRRSingleRPListener(model, new MsgCallback() {
        public void sendMessage(int msgId) {
            sent.add(msgId);
        }

        public void sendMessage(int msgId, int what, Object obj) {
            sent.add(msgId);
        }

        public void sendMessage(int msgId, Object object) {
            sent.add(msgId + ":" + object);
        }

        public void sendMessage(int msgId, int arg1, int arg2, Object obj) {
            sent.add(msgId);
        }
    });

    private static RoutePlanNode node(double lon, double lat) {
        return new RoutePlanNode(new GeoPoint((int) (lon * 1e5), (int) (lat * 1e5)), 1, "", "");
    }

    private static BNRoutePlanRequestV2 request(RoutePlanNode start, RoutePlanNode end, int intent) {
        BNRoutePlanRequestV2 r = new BNRoutePlanRequestV2();
        r.startNode = start;
        r.endNode = end;
        r.intent = intent;
        return r;
    }

    @After
    public void tearDown() {
        BNRoutePlanerV2.getInstance().unRegisterRoutePlanListener(listener);
    }

    @Test
    public void aPlannedRouteTurnsTheResultFromLoadingToSuccess() {
        BNRoutePlanerV2.getInstance().registerRoutePlanListener(listener);
        model.setCalcRouteState(CalcRouteState.CALC_ROUTE_FAIL);

        assertTrue(BNRoutePlanerV2.getInstance().calcRoute(request(node(116.40, 39.90), node(117.20, 39.13), 0)));

        assertEquals(CalcRouteState.CALC_ROUTE_SUCCESS, model.getCalcRouteState());
        // 4097 (the result parsed) brings the planned routes into the page's model: 4001
        assertEquals(Arrays.<Object>asList(1000, 1002, 4001), sent);
        assertEquals(1, model.getCars().getContent().getRoutesCount());
    }

    @Test
    public void aRefreshThatFailsMarksTheResultFailedWithItsReason() {
        BNRoutePlanerV2.getInstance().registerRoutePlanListener(listener);
        model.setCalcRouteState(CalcRouteState.CALC_ROUTE_SUCCESS);

        // intent 2 (a silent refresh) shows no loading; start and end 10 m apart cannot be planned
        assertFalse(BNRoutePlanerV2.getInstance().calcRoute(request(node(116.40, 39.90), node(116.4001, 39.90), 2)));

        assertEquals(CalcRouteState.CALC_ROUTE_FAIL, model.getCalcRouteState());
        assertEquals(Arrays.<Object>asList("1003:5002", 1031), sent);
    }
}
