package com.baidu.navi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.baidunavis.control.RouteGuideController;
import com.baidu.baidunavis.control.NaviParamsBuilder;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RouteGuideFragmentTest {

    @After
    public void endGuidance() {
        BNavigator.destory();
        com.baidu.navisdk.util.logic.BNSysLocationManager.getInstance().unInit();
    }

    /** Two minutes into a guidance with the GPS on but no fix, the hot start prompt shows; confirming turns it on. */
    @Test
    public void gpsWithoutFixOffersTheHotStart() throws Exception {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        android.location.LocationManager lm = (android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        com.baidu.navisdk.util.logic.BNSysLocationManager.getInstance().init(activity);
        activity.getNaviFragmentManager().showFragment(113, NaviParamsBuilder.getInstance().build(1, false, false, null));
        ShadowLooper.idleMainLooper(120, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(com.baidu.navisdk.comapi.setting.BNSettingManager.getGPSHotStart());
        activity.getWindow().getDecorView().findViewById(com.baidu.iov.car.R.id.first_btn).performClick();
        assertTrue(com.baidu.navisdk.comapi.setting.BNSettingManager.getGPSHotStart());
        assertEquals("com.baidu.navi.GPSHostStart.alarm", org.robolectric.Shadows.shadowOf(activity.getApplication())
                .getBroadcastIntents().get(0).getAction());
    }

    /** Starting a guidance opens screen 113, which guides the planned route in the input's locate mode; back leaves to 17. */
    @Test
    public void startedGuidanceShowsAndBackLeavesIt() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        BNContextManager.getInstance().setApplicationContext(org.robolectric.RuntimeEnvironment.getApplication());
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(new RoutePlanNode(new GeoPoint(11630000, 3990000), 1, "Start", ""));
        nodes.add(new RoutePlanNode(new GeoPoint(11640000, 4000000), 1, "End", ""));
        assertTrue(BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes));

        RouteGuideController.getInstance().startNavi(false, NaviParamsBuilder.getInstance().build(1, false, false, null));
        ShadowLooper.idleMainLooper();
        assertEquals(113, fm.getCurrentFragmentType());
        assertNotNull(fm.getCurrentFragment().getView().findViewById(R.id.bnav_rg_root));
        assertTrue(BNavigator.isNaviBegin());
        assertEquals(1, BNavConfig.pRGLocateMode);
        assertEquals(1, ModuleStatusManage.getInstance().getNavStatus());

        assertTrue(fm.getCurrentFragment().onBackPressed());
        ShadowLooper.idleMainLooper();
        assertEquals(17, fm.getCurrentFragmentType());
        assertFalse(BNavigator.isNaviBegin());
        assertEquals(0, ModuleStatusManage.getInstance().getNavStatus());
    }

    /** The guidance screen counts as visible while it shows, and as hidden once the user leaves the app. */
    @Test
    public void leavingTheAppMarksTheGuidanceHidden() {
        ActivityController<GalderaActivity> app = Robolectric.buildActivity(GalderaActivity.class).setup();
        app.get().getNaviFragmentManager().showFragment(113, NaviParamsBuilder.getInstance().build(1, false, false, null));
        ShadowLooper.idleMainLooper();
        assertTrue(BaiduNaviApplication.activityVisible);

        app.pause().stop();
        assertFalse(BaiduNaviApplication.activityVisible);
    }
}
