package com.baidu.navi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.controller.RouteCustomController;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RouteDetailFragmentTest {

    @After
    public void endGuidance() {
        BNavigator.destory();
    }

    private static View find(View page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** A planned route opens screen 52 with the destination, length and time (its start button: CarModeRoutePlanFragmentTest). */
    @Test
    public void plannedRouteShowsItsDetails() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(new RoutePlanNode(new GeoPoint(11630000, 3990000), 1, "Start", ""));
        nodes.add(new RoutePlanNode(new GeoPoint(11640000, 4000000), 1, "End", ""));
        RouteCustomController.getInstance().calcExtendRouteResult(nodes, fm);
        ShadowLooper.idleMainLooper();
        assertEquals(52, fm.getCurrentFragmentType());
        View page = fm.getCurrentFragment().getView();
        assertEquals("到 End  14.0公里  17分钟", ((TextView) find(page, "到 End")).getText().toString());
    }

    /** Guidance's other route (52 in other-route mode): a route the engine has not planned can't be taken. */
    @Test
    public void switchingToAnUnplannedRouteFailsAndLeaves() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        Bundle b = new Bundle();
        b.putBoolean(RouteDetailFragment.KEY_IS_OTHER_ROUTE_DETAIL, true);
        fm.showFragment(52, b);
        ShadowLooper.idleMainLooper();
        View page = fm.getCurrentFragment().getView();
        find(page, "走这条路线").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("切换路线失败",
                ((TextView) activity.findViewById(R.id.activity_main_toast_text)).getText().toString());
        assertNotEquals(52, fm.getCurrentFragmentType());
    }
}
