package com.baidu.navisdk.ui.routeguide.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.asr.interfaces.IBNAsrController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapViewFactory;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.impl.IBNAsrManagerInterfaceImpl;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuidanceVoiceTest {
    @Test
    public void guidanceAnswersItsVoiceOrdersOnlyWhileItRuns() throws Exception {
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(new RoutePlanNode(new GeoPoint(11630000, 3990000), 1, "Start", ""));
        nodes.add(new RoutePlanNode(new GeoPoint(11640000, 4000000), 1, "End", ""));
        assertTrue(BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplicationContext());
        BNavigator.getInstance().init(activity, new Bundle(), BNMapViewFactory.getInstance().getMainMapView());
        BNavigator.getInstance().start();

        List<String> said = new ArrayList<>();
        IBNAsrManagerInterfaceImpl host = new IBNAsrManagerInterfaceImpl();
        host.setAsrController((IBNAsrController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IBNAsrController.class}, (p, m, a) -> {
                    if (m.getName().equals("response")) {
                        said.add(((BNAsrResponse) a[0]).tts);
                    }
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        host.executeInstruction("remaining_distance", "{}");
        assertEquals(1, said.size());
        assertTrue(said.get(0), said.get(0).matches("离目的地剩余.*公里"));
        host.executeInstruction("prefer", "{\"prefer\":" + BNRoutePlaner.getInstance().getCalcPreference() + "}");
        assertEquals("当前已是该路线偏好", said.get(1));
        LocData fix = new LocData();
        fix.longitude = 116.35;
        fix.latitude = 39.95;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        host.executeInstruction("prefer", "{\"prefer\":8}");
        assertEquals("已为您切换路线偏好", said.get(2));
        assertEquals(8, BNRoutePlaner.getInstance().getCalcPreference());
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("navi.server", "http://127.0.0.1:" + free.getLocalPort());
        }
        host.executeInstruction("report_event", "{\"event_type\":0}");
        for (int i = 0; i < 250 && said.size() < 4; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        System.clearProperty("navi.server");
        assertEquals("no report server here", "上报失败，请稍后再试", said.get(3));

        BNavigator.getInstance().quitNav(false);
        host.executeInstruction("remaining_distance", "{}");
        assertEquals("no guidance, no answer", 4, said.size());
        BNavigator.destory();
    }
}
