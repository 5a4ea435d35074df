package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.impl.LightNaviSceneInterfaceImpl;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Light navigation's road-event report panel, opened by voice on the screen panel; back closes it first. */
@RunWith(RobolectricTestRunner.class)
public class LightNaviUGCControllerTest {
    private LightNaviSceneInterfaceImpl scene;

    @Before
    public void speakAReport() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        LocData fix = new LocData();
        fix.longitude = 116.35;
        fix.latitude = 39.95;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        BNSettingManager.setLightUserGuideState(true);
        scene = new LightNaviSceneInterfaceImpl();
        scene.onCreate(null, activity);
        scene.handleVoiceResult("{}", "report_event");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSpokenReportOpensThePanelAndBackClosesIt() {
        ViewGroup frame = scene.getLightNaviScreenView().findViewById(R.id.ugc_report_menu_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildCount() > 0);

        assertTrue(scene.onBackPressed());
        assertTrue(scene.isLightNaving());
        scene.onDestroy();
    }

    @Test
    public void aReportOpenedRightAfterClosingTheLastOneStaysOnScreen() {
        assertTrue(scene.onBackPressed());

        scene.handleVoiceResult("{}", "report_event");
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ViewGroup frame = scene.getLightNaviScreenView().findViewById(R.id.ugc_report_menu_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildCount() > 0);
        scene.onDestroy();
    }
}
