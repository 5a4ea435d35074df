/*
 * Shows one ongoing progress notification for a voice-pack download. A client binds, gets the
 * service from DownloadBinder, and must call setActivity before anything appears. The first
 * showDownloadNotification call builds the notification and its tap target and posts it. Later
 * calls only change the progress on the same id. The builder and NotificationManager, created on
 * that first call, are shared with cancelDownloadNotification, which removes the notification.
 */
package com.baidu.galdera.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.CommonParams;

public class VoicePacketNotificationDownloadService extends Service {
    private NotificationManager mNotificationManager = null;
    private NotificationCompat.Builder mBuilder = null;
    /**
     * Posting, updating and cancelling all use this id, so each call replaces the one notification
     * instead of adding another.
     */
    private final int NOTIFICATION_ID = 0x3001;
    /**
     * Also the context for building the notification; while it is null, showDownloadNotification
     * does nothing at all.
     */
    private GalderaActivity mActivity = null;

    /**
     * The argument must be a GalderaActivity, otherwise the cast throws ClassCastException.
     */
    public void setActivity(Activity activity) {
        mActivity = (GalderaActivity) activity;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a new binder, but each one hands back this same service instance.
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {
        public VoicePacketNotificationDownloadService getService() {
            return VoicePacketNotificationDownloadService.this;
        }
    }

    public void showDownloadNotification(int progress) {
        // The build branch runs only once per service, because it leaves mBuilder set; it also
        // needs the activity.
        if ((mBuilder == null) && (mActivity != null)) {
            // Same value as the field, so later updates and cancel target the notification posted
            // here.
            final int NOTIFICATION_ID = 0x3001;
            Intent intent = new Intent(mActivity, GalderaActivity.class);
            // Both branches build and post an identical notification, so the API level does not
            // change the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mActivity);
                // Adds GalderaActivity's declared parent activities, so Back from the opened
                // screen follows that parent chain.
                stackBuilder.addParentStack(GalderaActivity.class);
                stackBuilder.addNextIntent(intent);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and
                // replaces its extras.
                PendingIntent pIntent = stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT);
                // setProgress(100, progress, false) draws a determinate bar out of 100, so
                // progress 42 shows 42% filled; setOngoing keeps the user from swiping it away.
                mBuilder = new NotificationCompat.Builder(mActivity)
                        .setSmallIcon(CommonParams.getIcon())
                        .setContentTitle("导航语音包 正在下载")
                        .setProgress(100, progress, false)
                        .setContentIntent(pIntent)
                        .setOngoing(true);
                android.app.Notification notification = mBuilder.build();
                //点击后删除通知栏图标
                notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                mNotificationManager =
                        (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mActivity);
                stackBuilder.addParentStack(GalderaActivity.class);
                stackBuilder.addNextIntent(intent);
                PendingIntent pIntent = stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder = new NotificationCompat.Builder(mActivity)
                        .setSmallIcon(CommonParams.getIcon())
                        .setContentTitle("导航语音包 正在下载")
                        .setProgress(100, progress, false)
                        .setContentIntent(pIntent)
                        .setOngoing(true);
                android.app.Notification notification = mBuilder.build();
                //点击后删除通知栏图标
                notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                mNotificationManager =
                        (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            }
        } else if ((mBuilder != null) && (mNotificationManager != null)) {
            // Reuses the stored builder and changes only the progress, e.g. 75 turns the bar to
            // 75/100, and reposts it under the same id.
            mBuilder.setProgress(100, progress, false);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    public void cancelDownloadNotification() {
        // Before the first notification is shown the manager is null, so cancelling is a no-op;
        // the builder is kept, so a later showDownloadNotification reposts through the update
        // branch.
        if (mNotificationManager == null) {
            return;
        }
        mNotificationManager.cancel(NOTIFICATION_ID);
    }
}
