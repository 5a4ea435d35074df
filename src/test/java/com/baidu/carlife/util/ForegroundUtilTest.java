package com.baidu.carlife.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.galdera.GalderaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundUtilTest {

    @Test
    public void followsTheLauncherScreen() {
        ActivityController<GalderaActivity> screen = Robolectric.buildActivity(GalderaActivity.class).setup();
        assertTrue(ForegroundUtil.isAppForeground());
        screen.pause();
        assertFalse(ForegroundUtil.isAppForeground());
        screen.resume();
        assertTrue(ForegroundUtil.isAppForeground());
    }
}
