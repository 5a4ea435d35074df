package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.widget.BNDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Light navigation asks for "modify system settings" (power saving dims the screen) in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class LightNaviPermissionControllerTest {
    @Test
    public void confirmingOpensTheSystemPermissionPageAndBackClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        LightNaviPermissionController controller = new LightNaviPermissionController(activity);

        controller.showRequestWriteSettingDialog();
        BNDialog dialog = (BNDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(controller.onBackPressed());
        assertFalse(dialog.isShowing());
        assertFalse(controller.onBackPressed());

        controller.showRequestWriteSettingDialog();
        ((BNDialog) ShadowDialog.getLatestDialog()).getSecondBtn().performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.intent.getAction());
        assertEquals(4101, started.requestCode);
    }
}
