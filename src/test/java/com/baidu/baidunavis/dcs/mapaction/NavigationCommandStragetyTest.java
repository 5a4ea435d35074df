package com.baidu.baidunavis.dcs.mapaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import com.baidu.che.codriver.dcs.BepSdkProxy;
import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.common.PreferenceHelperConst;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NavigationCommandStragetyTest {
    private NaviFragmentManager fm;

    @Before
    public void start() {
        BNInitManager.getInstance().init(RuntimeEnvironment.getApplication());
        LocData fix = new LocData();
        fix.longitude = 116.30;
        fix.latitude = 39.90;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        idleReceiver(); // the map's receiver registers its namespaces
    }

    @After
    public void quit() {
        BNavigator.destory();
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).remove(PreferenceHelperConst.HOME_ADDR_NAME);
    }

    /** "Navigate to Beijing Railway Station" (dispatched as the voice side does): the place list plans the route and starts guidance. */
    @Test
    public void placeListDirectivePlansTheRouteAndGuides() {
        say("RenderPoiList", "{\"destinationPoiList\":{\"poiData\":[{\"name\":\"Beijing Railway Station\","
                + "\"uid\":\"bj0002\",\"longitude\":116.427,\"latitude\":39.903,\"geoCoordinateSystem\":\"gcj02\"}]}}");
        assertEquals("Beijing Railway Station", BNRoutePlaner.currentDesNode.mName);
        assertEquals(113, fm.getCurrentFragmentType());
    }

    /** "Go home": the map control plans the route to the stored home and starts guidance. */
    @Test
    public void goHomeDirectiveGuidesHome() {
        AddressSettingModel.setHomeAddress(RuntimeEnvironment.getApplication(),
                new RoutePlanNode(new GeoPoint(11640000, 3990000), 1, "Lake House", ""));
        say("RenderNavigationControl", "{\"action\":\"GO_HOME\",\"data\":[]}");
        assertEquals("Lake House", BNRoutePlaner.currentDesNode.mName);
        assertEquals(113, fm.getCurrentFragmentType());
    }

    /** "Refresh the route" during guidance plans the way again from where the car now is. */
    @Test
    public void refreshRouteDirectivePlansAgainFromTheCar() {
        say("RenderPoiList", "{\"destinationPoiList\":{\"poiData\":[{\"name\":\"Beijing Railway Station\","
                + "\"uid\":\"bj0002\",\"longitude\":116.427,\"latitude\":39.903,\"geoCoordinateSystem\":\"gcj02\"}]}}");
        LocData moved = new LocData();
        moved.longitude = 116.35;
        moved.latitude = 39.90;
        BNLocationManagerProxy.getInstance().updateLocation(moved);
        say("RenderTravel", "{\"routeChange\":\"REFRESH_ROUTE\"}");
        RoutePlanNode from = BNRoutePlaner.getInstance().getRoutePlanModel().getRouteInput().get(0);
        assertEquals(moved.toGeoPoint().getLongitudeE6(), from.mGeoPoint.getLongitudeE6());
    }

    private static void say(String name, String payload) {
        Directive directive = new Directive();
        directive.setRawMessage("{\"header\":{\"namespace\":\"ai.dueros.device_interface.extensions.iov_navigation\","
                + "\"name\":\"" + name + "\"},\"payload\":" + payload + "}");
        directive.fillJsonObjectDirective();
        BepSdkProxy.getInstance().send(BepDcsType.DCS_EVENT, directive);
        idleReceiver();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // a place list is acted on a second later
        idleReceiver();
        ShadowLooper.idleMainLooper();
    }

    private static void idleReceiver() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("receiver-thread".equals(t.getName()) && t instanceof HandlerThread) {
                shadowOf(((HandlerThread) t).getLooper()).idle();
            }
        }
    }
}
