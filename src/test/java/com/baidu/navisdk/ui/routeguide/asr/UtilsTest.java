package com.baidu.navisdk.ui.routeguide.asr;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.util.Pair;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture area voice answers draw into follows the orientation guidance was laid out for. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private static void rotate(int orientation) {
        Configuration c = new Configuration();
        c.orientation = orientation;
        BNavigator.getInstance().onConfigurationChanged(c);
    }

    @Before
    public void context() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void portrait() {
        rotate(Configuration.ORIENTATION_PORTRAIT);
    }

    @Test
    public void landscapeSwapsTheSidesAndPortraitLeavesOutTheTopPanel() {
        int w = ScreenUtil.getInstance().getWidthPixels();
        int h = ScreenUtil.getInstance().getHeightPixels();

        rotate(Configuration.ORIENTATION_LANDSCAPE);
        Pair<Integer, Integer> land = Utils.getDisplayWidthAndHeight();
        assertEquals(h - (h / 4 - 10), (int) land.first);
        assertEquals(w, (int) land.second);

        rotate(Configuration.ORIENTATION_PORTRAIT);
        BNSettingManager.setSimpleGuideMode(0);
        int panel = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_top_panel_height) - 10;
        Pair<Integer, Integer> port = Utils.getDisplayWidthAndHeight();
        assertEquals(w, (int) port.first);
        assertEquals(h - panel, (int) port.second);

        BNSettingManager.setSimpleGuideMode(1);
        assertEquals(h, (int) Utils.getDisplayWidthAndHeight().second);
        BNSettingManager.setSimpleGuideMode(0);
    }
}
