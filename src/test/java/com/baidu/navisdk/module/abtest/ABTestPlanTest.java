package com.baidu.navisdk.module.abtest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.module.future.FutureTripController;
import com.baidu.navisdk.module.future.FutureTripUtils;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The server's A/B plan for the future trip (event 2) reaches the route result page as it opens. */
@RunWith(RobolectricTestRunner.class)
public class ABTestPlanTest {
    @Test
    public void theRouteResultPageTakesTheServersPlan() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        BNInterfaceFactory.getInstance().obtainAbTestInterface()
                .onDataUpdate(new JSONObject("{\"2\":{\"plan\":2}}"));
        BNRouteResultPageController page = BNRouteResultPageController.getInstance();
        page.onCreate(activity);
        page.onLoadData(new Bundle());
        assertTrue(FutureTripUtils.isUsePlanB());
        page.onHide();
        page.onDestroy();
    }

    @After
    public void backToPlanA() throws Exception {
        BNInterfaceFactory.getInstance().obtainAbTestInterface().onDataUpdate(new JSONObject("{\"2\":{\"plan\":1}}"));
        ReflectionHelpers.setField(FutureTripController.getInstance(), "mABData", null);
        FutureTripController.getInstance().initData();
        assertFalse(FutureTripUtils.isUsePlanB());
    }
}
