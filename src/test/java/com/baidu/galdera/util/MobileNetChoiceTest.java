package com.baidu.galdera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.TestDialogHost;
import com.baidu.galdera.R;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.dialog.DialogActionListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MobileNetChoiceTest {

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
    }

    @Test
    public void cancelStoresNoChoiceButThisTimeAllowsUntilTheProcessEnds() {
        TestDialogHost host = new TestDialogHost(RuntimeEnvironment.getApplication());
        DialogManager.getInstance().setDelegate(host);
        final StringBuilder said = new StringBuilder();
        DialogActionListener listener = new DialogActionListener() {
            @Override public void onAlwaysAllow() { said.append("always "); }
            @Override public void onThisTimeAllow() { said.append("once "); }
            @Override public void onCancel() { said.append("cancel "); }
        };
        MobileNetChoice.showMobileNetDialog(RuntimeEnvironment.getApplication(), listener);
        host.holder.findViewById(R.id.mobile_net_cancel).performClick();
        assertFalse(MobileNetChoice.isMobileNetAllowed(RuntimeEnvironment.getApplication()));
        assertFalse(host.isDialogShown());

        MobileNetChoice.showMobileNetDialog(RuntimeEnvironment.getApplication(), listener);
        host.holder.findViewById(R.id.mobile_net_allow_thistime).performClick();
        assertTrue(MobileNetChoice.isMobileNetAllowed(RuntimeEnvironment.getApplication()));
        assertEquals("cancel once ", said.toString());
    }

    @Test
    public void goToSettingsOpensThisAppsPageUnderTheRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = PermissionHelper.getInstance().createGotoSettingsDialog(activity, "storage", 3);
        dialog.findViewById(R.id.second_btn_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), started.intent.getDataString());
        assertEquals(3, started.requestCode);
    }
}
