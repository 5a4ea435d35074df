package com.baidu.navi.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BNRoutePlanStrategyTest {
    @Test
    public void plansFromTheCurrentFixToTheDestinationAndNothingWithoutAFix() {
        List<Integer> msgs = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                msgs.add(msg.what);
            }
        };
        BNRoutePlanStrategy.getInstance().init(RuntimeEnvironment.getApplication());
        RoutePlanNode dest = new RoutePlanNode(new GeoPoint(11720000, 3913000), 1, "Tianjin", "");
        BNLocationManagerProxy.getInstance().updateLocation(new LocData());
        BNRoutePlanStrategy.getInstance().setDestCalcRoute(dest, handler);
        ShadowLooper.idleMainLooper();
        assertTrue(msgs.isEmpty());

        LocData fix = new LocData();
        fix.longitude = 116.40;
        fix.latitude = 39.90;
        fix.type = 61;
        fix.accuracy = 12;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        BNRoutePlanStrategy.getInstance().setDestCalcRoute(dest, handler);
        ShadowLooper.idleMainLooper();
        RoutePlanModel model = BNRoutePlaner.getInstance().getRoutePlanModel();
        assertEquals("我的位置", model.getStartNode().getName());
        assertEquals(11640000, model.getStartNode().getGeoPoint().getLongitudeE6());
        assertEquals("Tianjin", model.getEndNode().getName());
        assertEquals(List.of(BNRoutePlaner.MSG_RP_SUCCESS), msgs);
        BNRoutePlaner.getInstance().removeRouteResultHandler(handler);
    }
}
