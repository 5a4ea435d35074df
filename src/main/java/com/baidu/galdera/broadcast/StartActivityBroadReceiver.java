/*
 * Reads the intent's action and handles it in one of three branches. A start request launches
 * GalderaActivity in a new task, and launch failures are swallowed. A kill request finishes the
 * presentation activity only when it comes from another package and no SDK connection exists. A
 * mini-app status update sets the running flag in AiAppsUtil and either dismisses the loading
 * dialog or releases mini-app audio.
 */
package com.baidu.galdera.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager;
import com.baidu.galdera.music.utils.audioplayer.AiAppAudioImp;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.util.AiAppsUtil;

/**
 * Handles three broadcasts: bringing GalderaActivity up, finishing the presentation activity on a
 * kill request, and tracking whether a mini app is shown.
 */
public class StartActivityBroadReceiver extends BroadcastReceiver {
    public static final String TAG = "StartActivityBroadReceiver";
    public static final String ACTION_START_ACTIVITY = "com.baidu.galdera.Action.StartActivityBroadReceiver";
    public static final String ACTION_KILL = "com.baidu.galdera.action.kill";
    public static final String BROAD_ACTION_MINI_APP_STATUS = "com.baidu.galdera.action.MiniAppStatus";
    public static final String EXTRA_MINI_APP_STATUS = "mini_app_status";
    /**
     * Matched against the EXTRA_MINI_APP_STATUS integer, with MINI_APP_CLOSE_STATUS as the other
     * handled value.
     */
    public static int MINI_APP_SHOW_STATUS = 1;
    public static int MINI_APP_CLOSE_STATUS = 0;

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action must be present: the first two branches call equals on it, while the third
        // puts the constant first.
        String action = intent.getAction();
        LogUtil2.d("GaldeRaMusic", "StartActivityBroadReceiver action:" + action);
        if (action.equals(ACTION_START_ACTIVITY)) {
            try {
                Intent intentl = new Intent(context, GalderaActivity.class);
                // A receiver's context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intentl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals(ACTION_KILL)) {
            // The "from" extra names the sending package, and it is compared with this app's own
            // package below.
            String formPage = intent.getStringExtra("from");
            LogUtil2.d("galdera_kill", "StartActivityBroadReceiver formPage:" + formPage + " cur:" + context.getPackageName() + " connect:" + GaldeRaSdk.getInstance().isConnected());

            // A kill broadcast sent by this same package is ignored, and a missing "from" counts
            // as another package. While the SDK is connected, nothing is finished.
            if (!context.getPackageName().equals(formPage) && !GaldeRaSdk.getInstance().isConnected()) {
                Activity activity = GalderaPresentationManager.getInstance().getActivity();
                // With no presentation activity held, the kill request has no effect.
                if (activity != null) {
                    LogUtil2.d("galdera_kill", context.getPackageName() + " is finish");
                    activity.finish();
                }
            }
        } else if (BROAD_ACTION_MINI_APP_STATUS.equals(action)) {
            // Defaults to -1, which matches neither status, so an intent without the extra changes
            // nothing.
            final int status = intent.getIntExtra(EXTRA_MINI_APP_STATUS, -1);
            if (status == MINI_APP_SHOW_STATUS) {
                LogUtil2.d(TAG, "mini app show");
                AiAppsUtil.setIsMiniAppRunning(true);
                // The loading dialog is dismissed as soon as the mini app reports that it is
                // showing.
                LoadingDialogManager.getInstance().dismissLoadingDialog();
            } else if (status == MINI_APP_CLOSE_STATUS) {
                LogUtil2.d(TAG, "mini app close");
                AiAppsUtil.setIsMiniAppRunning(false);
                // On close, the running flag is cleared before mini-app audio is released.
                AiAppAudioImp.releaseMusic();
            }
        }
    }
}
