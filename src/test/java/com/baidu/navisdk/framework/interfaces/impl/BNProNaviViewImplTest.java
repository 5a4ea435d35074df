package com.baidu.navisdk.framework.interfaces.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.baidu.navisdk.comapi.mapcontrol.BNMapViewFactory;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BNProNaviViewImplTest {
    @After
    public void quit() {
        BNavigator.destory();
    }

    @Test
    public void theHostRunsGuidanceThroughTheProNaviViewAndBackQuitsIt() throws Exception {
        var desc = com.baidu.navisdk.asr.BNAsrManager.class.getDeclaredField("mLastUploadDesc"); // an earlier test's voice answer
        desc.setAccessible(true);
        desc.set(com.baidu.navisdk.asr.BNAsrManager.getInstance(), null);
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(new RoutePlanNode(new GeoPoint(11630000, 3990000), 1, "Start", ""));
        nodes.add(new RoutePlanNode(new GeoPoint(11640000, 4000000), 1, "End", ""));
        assertTrue(BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplicationContext());

        BNProNaviViewImpl page = new BNProNaviViewImpl();
        assertNotNull(page.onCreateView(activity, null, BNMapViewFactory.getInstance().getMainMapView()));
        page.onStart();
        page.onResume();
        assertTrue(page.isNaviBegin());
        assertEquals("CarRouteGuidePG", page.getPageTag());
        JSONObject info = new JSONObject(page.infoToUpload());
        assertEquals("NaviPage", info.getString("pgname"));
        assertEquals("End", info.getJSONArray("node_list").getString(0));

        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
        assertTrue(page.isNaviBegin());
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(page.isNaviBegin());
    }
}
