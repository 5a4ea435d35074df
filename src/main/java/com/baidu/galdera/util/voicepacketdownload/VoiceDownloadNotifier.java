/*
 * Shows one progress notification for a voice package download under a fixed id, so each post
 * replaces the last. The first updateProgressNotification call after setActivity builds the
 * notification, posts it, and caches the builder and manager. Later calls change only the progress
 * and title on the cached builder and post it again. cancelDownloadNotification removes the
 * notification and does nothing if none was ever posted. One process-wide instance is reached
 * through getInstance.
 */
package com.baidu.galdera.util.voicepacketdownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;

public class VoiceDownloadNotifier {

    private String TAG = "VoiceDownloadNotificationManager";

    private NotificationManager mNotificationManager = null;
    private NotificationCompat.Builder mBuilder = null;
    /**
     * Both notify and cancel use this id, so a cancel removes whatever the last update posted.
     */
    private final int NOTIFICATION_ID = 12289;
    /**
     * Used only to build the first notification; until it is set, updateProgressNotification posts
     * nothing because mBuilder stays null.
     */
    private GalderaActivity mActivity = null;

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, on the first getInstance call, and the JVM
         * initializes it only once even when first calls run concurrently.
         */
        private static VoiceDownloadNotifier INSTANCE = new VoiceDownloadNotifier();
    }

    public static VoiceDownloadNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setActivity(GalderaActivity activity) {
        mActivity = activity;
    }

    public void updateProgressNotification(int progress, String status) {
        // First-post branch: it needs an activity for the intent, the strings and the system
        // service, and it fills mBuilder and mNotificationManager for the later branch.
        if (mBuilder == null && mActivity != null) {// 通知进度
            PendingIntent pendingIntent;
            Intent launchIntent = new Intent(mActivity, GalderaActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mActivity);
                stackBuilder.addParentStack(GalderaActivity.class);
                stackBuilder.addNextIntent(launchIntent);
                // The back stack is built from GalderaActivity's declared parents, so a tap opens
                // GalderaActivity with its parent screens beneath it. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses any matching PendingIntent and updates its extras.
                pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                // The maximum is fixed at 100, so progress is a percentage; 45 draws the bar 45%
                // full. The title is the voice-package string with status appended directly.
                mBuilder = new NotificationCompat.Builder(mActivity)
                        .setSmallIcon(CommonParams.getIcon())
                        .setContentTitle(mActivity.getString(R.string.tts_setting_navi_voicepackage) + status)
                        .setProgress(100, progress, false)
                        .setContentIntent(pendingIntent)
                        .setOngoing(true); // 不可取消和拖动
                Notification notification = mBuilder.build();
                // The flag is set on this built Notification only, not on the builder, so the
                // notifications rebuilt in the update branch do not carry it.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                mNotificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mActivity);
                stackBuilder.addParentStack(GalderaActivity.class);
                stackBuilder.addNextIntent(launchIntent);
                pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder = new NotificationCompat.Builder(mActivity)
                        .setSmallIcon(CommonParams.getIcon())
                        .setContentTitle(mActivity.getString(R.string.tts_setting_navi_voicepackage) + status)
                        .setProgress(100, progress, false)
                        .setContentIntent(pendingIntent)
                        .setOngoing(true); // 不可取消和拖动
                Notification notification = mBuilder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                mNotificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            }
        } else if (mBuilder != null && mNotificationManager != null) {
            // Strings come from the application context here, so updates after the first one do
            // not read mActivity.
            Resources r = GaldeRaContext.getInstance().getResources();
            mBuilder.setProgress(100, progress, false);
            mBuilder.setContentTitle(r.getString(R.string.tts_setting_navi_voicepackage) + status);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
        LogUtil2.debug(TAG, "\u5c55\u793a\u901a\u77e5");
    }

    /**
     * mBuilder stays cached after a cancel, so a later update posts again through the update
     * branch with the same builder.
     */
    public void cancelDownloadNotification() {
        if (mNotificationManager == null) {
            return;
        }
        mNotificationManager.cancel(NOTIFICATION_ID);
        LogUtil2.debug(TAG, "\u53d6\u6d88\u901a\u77e5");

    }

}
