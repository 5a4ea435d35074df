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
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerTask;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The route result page as its host opens it: it plans the asked route and shows it in its route tab. */
@RunWith(RobolectricTestRunner.class)
public class BNRouteResultPageControllerTest {
    private BNRouteResultPageController page;
    private View tab;

    @Before
    public void openThePageAndWaitForTheRoute() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        page = BNRouteResultPageController.getInstance();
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
        tab = page.getBottomPanelView().findViewById(R.id.single_tab_ourter);
        TextView time = tab.findViewById(R.id.time);
        for (int i = 0; i < 100 && time.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void waitForTheBuiltRouteParse() throws Exception {
        // The plan's delayed built-route parse (1 s, on the worker pool) ends here, not in a later test.
        Map<BNWorkerTask<?, ?>, ?> pending = ReflectionHelpers.getField(BNWorkerCenter.getInstance(), "mFutures");
        for (int i = 0; i < 150 && pending.keySet().stream().anyMatch(t -> "BNRRPersistentRPListener".equals(t.getTaskName())); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void thePagePlansTheRouteAndShowsItsTimeAndLength() {
        assertEquals("17分钟|14.0公里", ((TextView) tab.findViewById(R.id.time)).getText() + "|"
                + ((TextView) tab.findViewById(R.id.distance)).getText());
        page.onHide();
        page.onDestroy();
        assertNull(page.getBottomPanelView());
    }

    @Test
    public void closingThePageRightAfterTheRouteShowsDoesNotCrash() {
        page.onHide();
        page.onDestroy();
        // The page's 300 ms "all shown" step is still pending; it must not run against the closed page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(page.getBottomPanelView());
    }
}
