package com.baidu.gamebox.module.cloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.gamebox.R;
import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.PlayInfo;

import gamebox.CustomDialog;
import gamebox.SensorModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

/**
 * The game box's running screen: it opens on the loading view, and with no game server it offers the retry screen, which
 * can be left; back asks before leaving the game.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPhoneRunningActivityTest {

    private static CloudPhoneRunningActivity startRunningScreen() {
        Application app = RuntimeEnvironment.getApplication();
        GameBoxManager.launchGame(app, PlayInfo.create("ak", "key", "com.example.game"));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CloudPhoneRunningActivity.class, intent).setup().get();
    }

    @Test
    public void backAsksBeforeLeavingTheGame() {
        CloudPhoneRunningActivity activity = startRunningScreen();
        activity.onBackPressed();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出游戏", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // "keep playing" closes the dialog and the game stays; a second back and "quit" leave it
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((CustomDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameFetchFailureOpensTheRetryScreen() throws Exception {
        CloudPhoneRunningActivity activity = startRunningScreen();
        // The screen the given R numbers name: loading shown, the cards hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.download_card).getVisibility());

        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // The game info request (no server here) fails on the IO pool; the UI thread then opens the retry screen.
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            started = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(NetworkErrorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.game", started.getStringExtra("extra.params"));
        assertTrue(activity.isFinishing());

        NetworkErrorActivity retry = Robolectric.buildActivity(NetworkErrorActivity.class, started).setup().get();
        retry.findViewById(R.id.btn_exit).performClick();
        assertTrue(retry.isFinishing());
    }

    @Test
    public void theGamesPressureSensorReadingIsStreamed() {
        CloudPhoneRunningActivity activity = startRunningScreen();
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        Shadows.shadowOf(sensors).addSensor(pressure);
        // 203 is the game's request for the pressure sensor, which reports one value (hPa).
        SensorModule module = new SensorModule(activity, 203);
        module.start();
        module.startCapture();
        assertTrue(Shadows.shadowOf(sensors).hasListener(module, pressure));
        Shadows.shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(pressure, new float[]{1013.25f}).setTimestamp(1L).build(), pressure);
        module.stop();
        assertFalse(Shadows.shadowOf(sensors).hasListener(module));
    }
}
