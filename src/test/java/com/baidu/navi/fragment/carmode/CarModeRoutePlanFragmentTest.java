package com.baidu.navi.fragment.carmode;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.baidu.carlife.R;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CarModeRoutePlanFragmentTest {

    /** Screen 50: from my position, via rows added up to five nodes, the picked destination; planning skips empty rows. */
    @Test
    public void plansFromMyPositionToThePickedDestination() {
        LocData fix = new LocData();
        fix.longitude = 116.40;
        fix.latitude = 39.90;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        ActivityController<GalderaActivity> controller = Robolectric.buildActivity(GalderaActivity.class).setup();
        NaviFragmentManager fm = controller.get().getNaviFragmentManager();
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

        nodes.performItemClick(null, 4, 0); // the destination row opens the point picker (51)
        RoutePlanModel model = BNRoutePlaner.getInstance().getRoutePlanModel();
        model.getPointSelectNode().getRoutePlanNode().copy(new RoutePlanNode(new GeoPoint(11720000, 3913000), 1, "Tianjin", ""));
        controller.pause().resume(); // back from the picker
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard

        page.findViewById(R.id.ll_route_plan).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Tianjin", model.getEndNode().getName());
        assertEquals(0, model.getUnPassedViaNodeList().size());
        assertEquals(2, model.getRouteInput().size());
    }
}
