package com.baidu.navi.fragment.carmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navi.util.RouteHistoryUtil;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CarModeRoutePlanFragmentTest {

    @After
    public void endGuidance() {
        BNavigator.destory();
    }

    public static SearchPoi poi(String name, int lon, int lat) {
        SearchPoi p = new SearchPoi();
        p.mName = name;
        p.mGuidePoint = p.mViewPoint = new GeoPoint(lon, lat);
        return p;
    }

    /** The picker's history list once its rows are read (the history is read on a worker thread). */
    public static ListView history(NaviFragmentManager fm) throws InterruptedException {
        ListView list = fm.getCurrentFragment().getView().findViewById(R.id.route_plan_history_lv);
        int i = 0;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // also past the double-tap guard
        } while (list.getAdapter().getCount() < 2 && ++i < 100);
        return list;
    }

    static NaviFragmentManager openAtMyPosition() {
        LocData fix = new LocData();
        fix.longitude = 116.40;
        fix.latitude = 39.90;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        return Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
    }

    /** Without a destination the plan is refused with a prompt and the page stays. */
    @Test
    public void withoutADestinationNothingIsPlanned() {
        ForbidDaulClickUtils.resetLastDoubleClickTime();
        NaviFragmentManager fm = openAtMyPosition();
        fm.showFragment(50, null);
        ShadowLooper.idleMainLooper();
        View page = fm.getCurrentFragment().getView();
        page.findViewById(R.id.ll_route_plan).performClick();
        ShadowLooper.idleMainLooper();
        TextView toast = page.getRootView().findViewById(R.id.activity_main_toast_text);
        assertEquals("请设置起点和终点", toast.getText().toString());
        assertEquals(50, fm.getCurrentFragmentType());
    }

    /** Screen 50: from my position, via rows up to five nodes, a destination picked on 51; planning skips empty rows;
     *  the plan opens its details (52), whose start button guides it (113). */
    @Test
    public void plansFromMyPositionToAPickedDestination() throws Exception {
        ForbidDaulClickUtils.resetLastDoubleClickTime(); // the guard's clock is shared by every test
        NaviFragmentManager fm = openAtMyPosition();
        RouteHistoryUtil.deletFavRouteHis();
        RouteHistoryUtil.addRouteHistory(poi("Home", 11640000, 3990000), poi("Tianjin", 11720000, 3913000), null);
        fm.showFragment(50, null);
        ShadowLooper.idleMainLooper();
        View page = fm.getCurrentFragment().getView();
        ListView nodes = page.findViewById(R.id.drag_sort_list_1);
        assertEquals(2, nodes.getAdapter().getCount());
        View add = page.findViewById(R.id.iv_route_plan_add_btn);
        for (int i = 0; i < 3; i++) {
            add.performClick();
        }
        assertEquals(5, nodes.getAdapter().getCount());
        assertEquals(View.GONE, add.getVisibility());

        nodes.performItemClick(null, 4, 0); // the destination row
        ShadowLooper.idleMainLooper();
        assertEquals(51, fm.getCurrentFragmentType());
        ListView dests = history(fm);
        dests.performItemClick(dests.getAdapter().getView(0, null, dests), 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(50, fm.getCurrentFragmentType());

        page.findViewById(R.id.ll_route_plan).performClick();
        ShadowLooper.idleMainLooper();
        RoutePlanModel model = BNRoutePlaner.getInstance().getRoutePlanModel();
        assertEquals("Tianjin", model.getEndNode().getName());
        assertEquals(0, model.getUnPassedViaNodeList().size());
        assertEquals(2, model.getRouteInput().size());
        assertEquals(52, fm.getCurrentFragmentType()); // the planned route's details
        ArrayList<View> start = new ArrayList<>();
        fm.getCurrentFragment().getView().findViewsWithText(start, "开始导航", View.FIND_VIEWS_WITH_TEXT);
        start.get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(113, fm.getCurrentFragmentType()); // guidance
        assertTrue(BNavigator.isNaviBegin());
        fm.getCurrentFragment().onBackPressed(); // quits to 17: 50 closes and drops its plan result handler
        ShadowLooper.idleMainLooper(); // (the planner outlives this test)
    }
}
