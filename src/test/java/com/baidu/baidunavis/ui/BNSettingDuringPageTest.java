package com.baidu.baidunavis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.comapi.setting.BNSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BNSettingDuringPageTest {

    /** A choice is saved at once and marks only itself; a switch row flips its stored value each tap. */
    @Test
    public void choicesAndSwitchesAreSavedAtOnce() {
        BNSettingManager.setNaviDayAndNightMode(1);
        BNSettingManager.setMapMode(1);
        BNSettingManager.setPrefRealEnlargementNavi(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BNSettingDuringPage page = new BNSettingDuringPage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        assertTrue(root.findViewById(R.id.bnav_auto_mode_layout).isSelected());

        root.findViewById(R.id.bnav_night_mode_layout).performClick();
        assertEquals(3, BNSettingManager.getNaviDayAndNightMode());
        assertTrue(root.findViewById(R.id.bnav_night_mode_tv).isSelected());
        assertFalse(root.findViewById(R.id.bnav_auto_mode_layout).isSelected());

        root.findViewById(R.id.bnav_view_north2d_layout).performClick();
        assertEquals(2, BNSettingManager.getMapMode());
        assertFalse(root.findViewById(R.id.bnav_view_car3d_layout).isSelected());

        root.findViewById(R.id.nav_real_enlarge_layout).performClick();
        assertFalse(BNSettingManager.getPrefRealEnlargementNavi());
        root.findViewById(R.id.nav_real_enlarge_layout).performClick();
        assertTrue(BNSettingManager.getPrefRealEnlargementNavi());
    }

    /** Power saving is not switched on without the write-settings permission; the permission's answer switches it on. */
    @Test
    public void powerSavingWaitsForWriteSettingsPermission() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        BNSettingManager.setPowerSaveMode(2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BNSettingDuringPage page = new BNSettingDuringPage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getView().findViewById(R.id.nav_power_setting_layout).performClick();
        assertEquals(2, BNSettingManager.getPowerSaveMode());

        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        page.onActivityResult(4101, 0, null);
        assertEquals(0, BNSettingManager.getPowerSaveMode());
        page.getView().findViewById(R.id.nav_power_setting_layout).performClick();
        assertEquals(2, BNSettingManager.getPowerSaveMode());
    }
}
