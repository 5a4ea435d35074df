package com.baidu.navisdk.module.routeresult;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The route result page as its host opens it: its panels are built on ready and shown, and go on destroy. */
@RunWith(RobolectricTestRunner.class)
public class BNRouteResultPageControllerTest {
    @Test
    public void thePageBuildsItsPanelsWithTheRouteTabs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        BNRouteResultPageController page = BNRouteResultPageController.getInstance();
        page.onCreate(activity);
        page.onLoadData(new Bundle());
        assertNull(page.getBottomPanelView());
        page.onReady();
        page.onShow();
        page.onShowComplete();
        ShadowLooper.idleMainLooper();
        assertNotNull(page.getCenterPanelView().findViewById(R.id.tools_box_container));
        assertNotNull(page.getBottomPanelView().findViewById(R.id.tabs_ourter));
        page.onDestroy();
        assertNull(page.getBottomPanelView());
    }
}
