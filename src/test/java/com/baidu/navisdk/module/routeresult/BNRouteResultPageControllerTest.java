package com.baidu.navisdk.module.routeresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The route result page as its host opens it: it plans the asked route and shows it in its route tab. */
@RunWith(RobolectricTestRunner.class)
public class BNRouteResultPageControllerTest {
    @Test
    public void thePagePlansTheRouteAndShowsItsTimeAndLength() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        BNRouteResultPageController page = BNRouteResultPageController.getInstance();
        page.onCreate(activity);
        page.onLoadData(new Bundle());
        page.onReady();
        page.onShow();
        page.onShowComplete();
        BNRRRouteSearchParam param = new BNRRRouteSearchParam();
        param.setStartNode(new RoutePlanNode(new GeoPoint(11630000, 3990000), 1, "Start", ""));
        param.setEndNode(new RoutePlanNode(new GeoPoint(11640000, 4000000), 1, "End", ""));
        page.setSearchParam(param);
        page.doOnLoadData(null);
        View tab = page.getBottomPanelView().findViewById(R.id.single_tab_ourter);
        TextView time = tab.findViewById(R.id.time);
        for (int i = 0; i < 100 && time.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("17分钟|14.0公里", time.getText() + "|" + ((TextView) tab.findViewById(R.id.distance)).getText());
        page.onDestroy();
        assertNull(page.getBottomPanelView());
    }
}
