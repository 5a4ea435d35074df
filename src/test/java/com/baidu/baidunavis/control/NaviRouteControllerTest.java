package com.baidu.baidunavis.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.navi.route.RouteSearchResponse;
import com.baidu.navi.route.SearchCallback;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NaviRouteControllerTest {
    private final List<String> heard = new ArrayList<>();
    private final SearchCallback callback = new SearchCallback() {
        public boolean onSuccessResponse(RouteSearchResponse r) { heard.add("ok " + r.resultType); return true; }
        public boolean onErrorResponse(RouteSearchResponse r) { heard.add("error " + r.errorMessage); return true; }
    };

    @After
    public void quit() {
        BNavigator.destory();
    }

    @Test
    public void theStoredHomePlansFromTheCarAndANewDestinationReroutesGuidance() {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(PreferenceHelper.class, "sInstance", null); // none stored by earlier tests
        assertFalse(AddressSettingModel.setHomeAddress(context,
                new RoutePlanNode(new GeoPoint(11640000, 3990000), 1, "", "")));
        assertFalse(AddressSettingModel.getHomeAddrNode(context).isNodeSettedData());
        assertTrue(AddressSettingModel.setHomeAddress(context,
                new RoutePlanNode(new GeoPoint(11640000, 3990000), 1, "Home", "1 Main St")));
        RoutePlanNode home = AddressSettingModel.getHomeAddrNode(context);
        assertEquals("the car side sends it back as 4", AddressSettingModel.FROM_HOME, home.mFrom);
        assertFalse(AddressSettingModel.hasSetCompAddr(context));

        LocData fix = new LocData();
        fix.longitude = 116.30;
        fix.latitude = 39.90;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        NaviRouteController routes = NaviRouteController.getInstance();
        assertFalse(routes.startRoutePlan(new RoutePlanNode(), callback));
        assertTrue(routes.startRoutePlan(home, callback));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the answers come on the main thread
        assertEquals("[error no destination, ok Entity]", heard.toString());
        assertEquals("Home", BNRoutePlaner.currentDesNode.mName);

        assertFalse("no guidance yet", RouteGuideController.getInstance().updateDestination(11650000, 4000000, "Gym"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNavigator.getInstance().init(activity, new Bundle(), null);
        assertTrue(RouteGuideController.getInstance().startNavi());
        assertTrue(RouteGuideController.getInstance().updateDestination(11650000, 4000000, "Gym"));
        assertEquals("Gym", BNRoutePlaner.currentDesNode.mName);
    }
}
