package com.baidu.navi.fragment.carmode;

import static com.baidu.navi.fragment.carmode.CarModeRoutePlanFragmentTest.poi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.baidunavis.control.NavPoiSearcher;
import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.carlife.R;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navi.util.RouteHistoryUtil;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CarModeAddPassingPointFragmentTest {

    /** Screen 54: a pass point row comes and goes; a route of the history is planned again through its pass point. */
    @Test
    public void aHistoryRouteIsPlannedThroughItsPassPoint() {
        ForbidDaulClickUtils.resetLastDoubleClickTime(); // the guard's clock is shared by every test
        NaviFragmentManager fm = CarModeRoutePlanFragmentTest.openAtMyPosition();
        RouteHistoryUtil.deletFavRouteHis();
        RouteHistoryUtil.addRouteHistory(poi("Home", 11640000, 3990000), poi("Tianjin", 11720000, 3913000),
                Collections.singletonList(poi("Langfang", 11670000, 3951000)));
        fm.showFragment(54, null);
        ShadowLooper.idleMainLooper();
        View page = fm.getCurrentFragment().getView();
        View passRow = page.findViewById(R.id.ll_pass_point_one);
        page.findViewById(R.id.button).performClick();
        assertEquals(View.VISIBLE, passRow.getVisibility());
        page.findViewById(R.id.im_pass_point_one).performClick();
        assertEquals(View.GONE, passRow.getVisibility());

        ListView history = page.findViewById(R.id.lv_route_plan_history);
        history.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        RoutePlanModel model = BNRoutePlaner.getInstance().getRoutePlanModel();
        assertEquals(3, model.getRouteInput().size());
        assertEquals("Langfang", model.getUnPassedViaNodeList().get(0).getName());
        assertEquals("Tianjin", model.getEndNode().getName());
    }

    /** Screen 54 asks 49 for its pass point: the place picked from the search's answer fills the pass point. */
    @Test
    public void aPassPointIsPickedByItsName() throws Exception {
        NaviFragmentManager fm = CarModeRoutePlanFragmentTest.openAtMyPosition();
        NavPoiSearcherWrapper.INSTANCE.setSearcher(new NavPoiSearcher()); // as the engine's start does (AppInitializerTest)
        fm.showFragment(54, null);
        ShadowLooper.idleMainLooper();
        View page = fm.getCurrentFragment().getView();
        page.findViewById(R.id.button).performClick();
        page.findViewById(R.id.tv_pass_point_one).performClick();
        assertEquals(49, fm.getCurrentFragmentType());
        View search = fm.getCurrentFragment().getView();
        ((EditText) search.findViewById(R.id.et_search)).setText("gas station");
        search.findViewById(R.id.name_search_btn).performClick();
        ListView places = search.findViewById(R.id.name_search_result_lv);
        for (int i = 0; i < 500 && places.getCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        String picked = (String) places.getItemAtPosition(1);
        places.performItemClick(null, 1, 1);
        assertEquals(54, fm.getCurrentFragmentType());
        assertEquals(picked, ((TextView) page.findViewById(R.id.tv_pass_point_one)).getText().toString());
        assertEquals(3, NaviRouteController.getInstance().getRouteNodes().size());
        assertTrue(picked, picked.contains("Gas Station"));
        NavPoiSearcherWrapper.INSTANCE.setSearcher(null);
    }

    /** Screen 54: a pass point added and deleted again brings back the route history it had hidden. */
    @Test
    public void deletingThePassPointShowsTheHistoryAgain() {
        ForbidDaulClickUtils.resetLastDoubleClickTime();
        NaviFragmentManager fm = CarModeRoutePlanFragmentTest.openAtMyPosition();
        fm.showFragment(54, null);
        ShadowLooper.idleMainLooper();
        View page = fm.getCurrentFragment().getView();
        View history = page.findViewById(R.id.lv_route_plan_history);
        page.findViewById(R.id.button).performClick();
        assertEquals(View.GONE, history.getVisibility());
        page.findViewById(R.id.im_pass_point_one).performClick();
        assertEquals(View.VISIBLE, history.getVisibility());
    }
}
