/*
 * Handles screen-off and screen-on broadcasts to cut background work while the device is idle. On
 * screen off, location updates pause unless the SDK is connected or navigation is running, a
 * one-minute exit timer may be armed, and phone voice recording ends when not connected. On screen
 * on, location resumes and any pending exit timer is cancelled. The timer field links the two
 * branches: the app exits only if no screen-on cancels it within the delay and the SDK is still
 * disconnected when the timer fires.
 */
package com.baidu.galdera.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.dcs.audio.recorder.PhoneRecorderManager;
import com.baidu.galdera.music.MusicController;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.ActivityStack;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.logic.BNSysLocationManager;

import java.util.Timer;
import java.util.TimerTask;

public class ScreenStatusReceiver extends BroadcastReceiver {
    /**
     * Delay in milliseconds before the exit task runs: 60000 ms is one minute.
     */
    private static final int DELAY_TIME = 60000;

    private Timer timer;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    LogUtil2.d("ScreenStatusReceiver", "屏幕被关闭");
                    // An active SDK connection or running navigation keeps GPS listening on while
                    // the screen is off.
                    if (!GaldeRaSdk.getInstance().isConnected() && !BNavigator.isNaviBegin()) {
                        BNSysLocationManager.getInstance().stopNaviLocate();
                        LocationManager.getInstance().onPause();
                        LogUtil2.d("ScreenStatusReceiver", "移出 GPS 监听");
                    }
                    // Called on every screen-off, and startTimer applies its own conditions before
                    // scheduling anything.
                    startTimer();
                    stopVoiceRecord();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    LogUtil2.d("ScreenStatusReceiver", "屏幕被打开");
                    if (PermissionHelper.getInstance().checkAllGranted(PermissionHelper.BASE_PERMISSIONS)) {
                        BNSysLocationManager.getInstance().startNaviLocate(BaiduNaviApplication.getInstance().getApplicationContext());
                    }
                    LocationManager.getInstance().onResume();
                    stopTimer();
                    break;
            }
        }
    }

    private void startTimer() {
        // No exit timer is ever scheduled when isMix4Samsung reports true.
        if (MixModeChecker.getInstance().isMix4Samsung()) {
            return;
        }

        // Music playback also keeps the app alive, in addition to connection and navigation.
        if (!GaldeRaSdk.getInstance().isConnected() && !BNavigator.isNaviBegin() && !MusicController.INSTANCE.isPlaying()) {
            LogUtil2.d("ScreenStatusReceiver", "timer 启动");

            // The same Timer is reused, so two screen-offs without a screen-on between them queue
            // two exit tasks.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LogUtil2.d("ScreenStatusReceiver", "kill all process");
                    // Connection is checked again when the task fires, because a connection made
                    // during the minute must prevent the exit.
                    if (!GaldeRaSdk.getInstance().isConnected()) {
                        ActivityStack.exitApp(GaldeRaSettings.getInstance().isMusicScene());
                    }
                }
            }, DELAY_TIME);
        }

    }

    private void stopTimer() {
        LogUtil2.d("ScreenStatusReceiver", "timer stop");
        if (timer != null) {
            // Cancel drops every queued task, and a cancelled Timer cannot schedule again, so the
            // field is cleared and startTimer builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    private void stopVoiceRecord() {
        LogUtil2.d("ScreenStatusReceiver", "stopVoiceRecord");
        // While connected, recording is left running even with the screen off.
        if (!GaldeRaSdk.getInstance().isConnected()) {
            if (PhoneRecorderManager.getInstance().isRecording()) {
                PhoneRecorderManager.getInstance().end();
                LogUtil2.d("ScreenStatusReceiver", "PhoneRecorder.getInstance().end()");
            }
        }
    }
}
