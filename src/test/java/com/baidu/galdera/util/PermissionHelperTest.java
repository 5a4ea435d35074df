package com.baidu.galdera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.galdera.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.logic.AutoConnectLogic;
import com.baidu.galdera.view.dialog.CommonDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @After
    public void tearDown() {
        ConnectManager.getInstance().setConnected(false);
    }

    private static void ring(ShadowTelephonyManager phone) {
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
    }

    @Test
    public void callLogGrantStartsCallStateForwardingOnlyWhileLinked() {
        // the helper works on the app context the program holds
        Application app = (Application) AppContext.getInstance().getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        PermissionHelper helper = PermissionHelper.getInstance();

        helper.onCallLogPermissionResult(PermissionHelper.callLogRequestCode, new int[0]);
        ring(phone);
        assertEquals(TelephonyManager.CALL_STATE_IDLE, AutoConnectLogic.getInstance().getCallState());

        ConnectManager.getInstance().setConnected(true);
        helper.onCallLogPermissionResult(2, new int[0]); // another request's result
        ring(phone);
        assertEquals(TelephonyManager.CALL_STATE_IDLE, AutoConnectLogic.getInstance().getCallState());
        helper.onCallLogPermissionResult(PermissionHelper.callLogRequestCode, new int[0]);
        ring(phone);
        assertEquals(TelephonyManager.CALL_STATE_RINGING, AutoConnectLogic.getInstance().getCallState());
    }

    @Test
    public void locationNeedsBothLocationPermissions() {
        Application app = (Application) AppContext.getInstance().getApplicationContext();
        PermissionHelper helper = PermissionHelper.getInstance();
        shadowOf(app).denyPermissions(PermissionHelper.BASE_PERMISSIONS);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertFalse(helper.checkAllGranted(PermissionHelper.BASE_PERMISSIONS));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(helper.checkAllGranted(PermissionHelper.BASE_PERMISSIONS));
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
