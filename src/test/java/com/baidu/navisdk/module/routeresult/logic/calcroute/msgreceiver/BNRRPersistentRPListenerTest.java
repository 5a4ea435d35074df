package com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver;

import static org.junit.Assert.assertEquals;

import com.baidu.navisdk.module.routeresult.logic.calcroute.model.BuildRouteState;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteResultModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The built route (second piece) reaches the result page only after the plan has left loading, and "ready" is told once. */
@RunWith(RobolectricTestRunner.class)
public class BNRRPersistentRPListenerTest {
    @Test
    public void aBuiltRouteIsIgnoredWhileLoadingAndReportedReadyOnce() {
        final List<Integer> sent = new ArrayList<>();
        CalcRouteResultModel model = new CalcRouteResultModel();
        BNRRPersistentRPListener listener = new BNRRPersistentRPListener(model, null);
        listener.registerMsgCallback(new MsgCallback() {
            public void sendMessage(int msgId) {
                sent.add(msgId);
            }

            public void sendMessage(int msgId, int what, Object obj) {
                sent.add(msgId);
            }

            public void sendMessage(int msgId, Object object) {
                sent.add(msgId);
            }

            public void sendMessage(int msgId, int arg1, int arg2, Object obj) {
                sent.add(msgId);
            }
        });

        model.setCalcRouteState(CalcRouteState.CALC_ROUTE_LOADING);
        listener.onRoutePlan(18, 0, null, null);
        assertEquals(BuildRouteState.BUILD_ROUTE_NOT_READY, model.getBuildRouteState());
        assertEquals(0, sent.size());

        listener.onRoutePlan(2, 0, null, null);
        listener.onRoutePlan(18, 0, null, null);
        listener.onRoutePlan(18, 0, null, null);
        assertEquals(CalcRouteState.CALC_ROUTE_SUCCESS, model.getCalcRouteState());
        assertEquals(BuildRouteState.BUILD_ROUTE_READY, model.getBuildRouteState());
        assertEquals(Arrays.asList(1002, 3050, 1004, 1004), sent);
    }
}
