/*
 * Keeps a full-screen mask up while the GaldeRa SDK reports a connection, or while a mix
 * connection is attached and the device is not charging. Otherwise it leaves for GalderaActivity.
 * onResume checks this once and either shows the mask (or PermissionActivity if privacy is not yet
 * agreed) or posts maskRunnable, which checks again before leaving. onPause cancels a pending
 * maskRunnable, so the check only completes while the activity stays in front. MaskHandler is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.baidu.mix.samsung.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.PermissionActivity;
import com.baidu.carlife.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.core.mix.MixConnectManager;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.mapframework.common.util.DeviceHelper;

/**
 * Covers the screen while a GaldeRa or attached mix connection is active; otherwise it hands over
 * to GalderaActivity. It finishes itself when message 1002 arrives through TouchMessageDispatcher.
 */
public class MixMaskActivity extends Activity {

    private static final String TAG = "MixMaskActivity";
    /**
     * Created in onCreate, before any resume, so showMaskOrPermission normally finds it non-null.
     */
    private MaskHandler maskHandler;
    private View backButton;

    View maskLayout;
    ImageView maskBackground;
    /**
     * Written on every check, so maskRunnable can tell whether the 4000 ms charging delay was
     * already spent.
     */
    boolean charging = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_mask);
        maskBackground = findViewById(R.id.mask_bg);
        maskLayout = findViewById(R.id.mask_layout_root);
        backButton = findViewById(R.id.mask_back_btn);
        backButton.setOnClickListener(view -> moveToBack(view));

        // Bound to the main looper, so finish() in handleMessage and the PermissionActivity post
        // both run on the UI thread.
        maskHandler = new MaskHandler(Looper.getMainLooper());
        TouchMessageDispatcher.addListener(maskHandler);
    }


    private void moveToBack(View v) {
        // The task is sent to the background and the activity is not finished, so onResume checks
        // the connection again when it returns.
        moveTaskToBack(true);  //设置true，以保证所有的Activity都进入后台。
    }

    @Override
    protected void onResume() {
        super.onResume();
        final boolean isGalderaConnected = GaldeRaSdk.getInstance().isConnected();
        final boolean isConnectAttached = MixConnectManager.getInstance().isConnectAttached();
        charging = UsbWrongManager.isCharging();
        // An attached mix connection counts only while not charging; charging with an attachment
        // is treated like no connection.
        boolean isWifiConnecting = isConnectAttached && !charging;
        LogUtil2.debug(TAG, "onResume isGalderaConnected = ", isGalderaConnected, " isConnectAttached = ", isConnectAttached, ", isWifiConnecting = " + isWifiConnecting);

        if (isGalderaConnected || isWifiConnecting) {
            showMaskOrPermission();
        } else {
            // Charging is read again just before the delay is chosen: true gives a 4000 ms wait
            // before maskRunnable checks again, false runs it on the next UI-handler pass.
            charging = UsbWrongManager.isCharging();
            final long delayTime = charging ? 4000L : 0L;
            ThreadManager.getInstance().getUiHandler().postDelayed(maskRunnable, delayTime);
        }
        // Runs on every resume, whichever branch was taken, so the window follows the current mix
        // mode.
        applyFullScreenUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes only a maskRunnable still waiting; one that has already run is not undone.
        ThreadManager.getInstance().getUiHandler().removeCallbacks(maskRunnable);
    }

    @Override
    protected void onDestroy() {
        TouchMessageDispatcher.removeListener(maskHandler);
        super.onDestroy();
    }

    /**
     * Repeats the onResume test after the delay, so a connection that comes up during the wait
     * keeps the mask instead of leaving.
     */
    private final Runnable maskRunnable =  new Runnable() {
        @Override
        public void run() {
            boolean isGalderaConnected = GaldeRaSdk.getInstance().isConnected();
            boolean isConnectAttached = MixConnectManager.getInstance().isConnectAttached();
            charging = UsbWrongManager.isCharging();
            boolean isWifiConnecting = isConnectAttached && !charging;
            LogUtil2.debug(TAG, "showMaskRunnable isGalderaConnected = ", isGalderaConnected, " isConnectAttached = ", isConnectAttached, ", isWifiConnecting = " + isWifiConnecting);

            if (!isGalderaConnected && !isWifiConnecting) {
                maskBackground.setVisibility(View.VISIBLE);
                maskLayout.setVisibility(View.GONE);
                // Charging already waited 4 s in onResume, so it leaves at once; otherwise the
                // bare background shows for 1000 ms before GalderaActivity starts.
                final long time = charging ? 0L : 1000L;
                ThreadManager.getInstance().getUiHandler().postDelayed(() -> {
                    startActivity(new Intent(MixMaskActivity.this, GalderaActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }, time);
            } else {
                showMaskOrPermission();
            }
        }
    };

    /**
     * Without privacy consent, PermissionActivity is brought forward and the mask and background
     * visibilities stay as they were; with consent the mask replaces the bare background.
     */
    final void showMaskOrPermission() {
        if (!GaldeRaSettings.getInstance().isPrivacyAgreed()) {
            if (maskHandler != null) {
                LogUtil2.debug(TAG, "showMaskRunnable goto PermissionActivity");
                maskHandler.post(PermissionActivity::showFront);
            }
        } else {
            maskBackground.setVisibility(View.GONE);
            maskLayout.setVisibility(View.VISIBLE);
        }
    }


    private void applyFullScreenUi() {
        final boolean isManufacturerMixConnected = MixModeChecker.getInstance().isManufacturerMixConnected();
        final boolean isSamsungMixConnected = MixModeChecker.getInstance().isSamsungMixConnected();
        DeviceHelper.adaptFullScreenUI(getWindow(), isManufacturerMixConnected, isSamsungMixConnected);
    }

    /**
     * Receives only the message it registers in careAbout, and closes the activity when that
     * disconnect status arrives.
     */
    private class MaskHandler extends MessageHandler {

        public MaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CommonParams.MSG_CONNECT_STATUS_DISCONNECTED) {
                finish();
            }
        }

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
        }
    }



}
