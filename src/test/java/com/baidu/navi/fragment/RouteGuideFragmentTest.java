package com.baidu.navi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.baidunavis.control.RouteGuideController;
import com.baidu.baidunavis.control.NaviParamsBuilder;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RouteGuideFragmentTest {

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
}
