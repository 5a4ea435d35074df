package com.baidu.navisdk.framework.interfaces.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The light-navigation page as its host drives it: made with its panels, left by back. */
@RunWith(RobolectricTestRunner.class)
public class LightNaviSceneInterfaceImplTest {
    @Test
    public void thePageShowsItsPanelsUntilBackEndsLightNavigation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        BNSettingManager.setLightUserGuideState(true); // the first-time guide would take the back press
        LightNaviSceneInterfaceImpl scene = new LightNaviSceneInterfaceImpl();
        scene.onCreate(null, activity);
        scene.onResume();
        assertTrue(scene.isLightNaving());
        assertNotNull(scene.getLightNaviTopView());
        assertNotNull(scene.getLightNaviTabsView());
        assertNotNull(scene.getLightNaviMapView());
        assertNotNull(scene.getLightNaviScreenView());

        assertTrue(scene.onBackPressed());
        assertFalse(scene.isLightNaving());
        assertNull(scene.getLightNaviTopView());
    }
}
