package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The light-navigation page's bottom panel (route tabs) shows its loading bar when a recalculation starts. */
@RunWith(RobolectricTestRunner.class)
public class LightNaviBottomPanelControllerTest {
    @Test
    public void aRecalculationMessageShowsTheLoadingBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        LightNaviControlCenter center = LightNaviControlCenter.getInstance();
        center.onCreate(null, activity);
        ViewGroup loading = center.getLightNaviTabsView().findViewById(R.id.loading_view);
        View loadView = loading.getChildAt(0);
        assertEquals(View.GONE, loadView.getVisibility());

        center.sendMsg(7, "test");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, loadView.getVisibility());
        center.quitLightNavi(false);
    }
}
