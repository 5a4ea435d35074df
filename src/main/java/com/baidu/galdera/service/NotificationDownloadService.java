/*
 * Shows a download progress notification that is built on the first call with a GalderaActivity
 * set and updated in place afterwards under one id. Clients bind to reach the service through
 * DownloadBinder, must call setActivity before reporting progress, and can cancel the notification
 * once it has been posted.
 */
package com.baidu.galdera.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.CommonParams;

public class NotificationDownloadService extends Service {

    /**
     * Assigned only when the first notification is posted, so cancelDownloadNotification does
     * nothing before that.
     */
    private NotificationManager mNotificationManager = null;
    /**
     * Null means nothing has been built yet; once set, later calls only change the progress.
     */
    private NotificationCompat.Builder mBuilder = null;
    /**
     * The same id is used to post, update and cancel, so each update replaces the notification
     * shown before it.
     */
    private final int NOTIFICATION_ID = 0x2001;
    private GalderaActivity mActivity = null;

    public NotificationDownloadService() {
        mActivity = null;
    }

    /**
     * Throws ClassCastException for any activity that is not a GalderaActivity.
     */
    public void setActivity(Activity activity) {
        mActivity = (GalderaActivity) activity;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {
        public NotificationDownloadService getService() {
            return NotificationDownloadService.this;
        }
    }

    /**
     * 显示下载通知栏
     *
     * @param progress
     */
    public void showDownloadNotification(int progress) {
        // When no builder exists and no activity is set, or on releases before Jelly Bean, nothing
        // is shown and the next call tries again.
        if (mBuilder == null && mActivity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Intent intent = new Intent(mActivity, GalderaActivity.class);
                // Opening the notification rebuilds a back stack from GalderaActivity's declared
                // parents down to GalderaActivity.
                TaskStackBuilder stackBuilder = TaskStackBuilder
                        .create(mActivity);
                stackBuilder.addParentStack(GalderaActivity.class);
                stackBuilder.addNextIntent(intent);
                PendingIntent resultPendingIntent
                        = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                // Progress is on a scale of 100, so a value of 40 shows the bar 40 of 100 filled.
                mBuilder = new NotificationCompat.Builder(mActivity)
                        .setSmallIcon(CommonParams.getIcon())
                        .setContentTitle("GaldeRa 正在下载").setProgress(100, progress, false)
                        .setContentIntent(resultPendingIntent).setOngoing(true);
                Notification notification = mBuilder.build();
                // FLAG_AUTO_CANCEL is added to this first built notification only; updates below
                // build a fresh notification from the builder.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                mNotificationManager = (NotificationManager) mActivity
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            }
        } else {
            if (mBuilder != null) {
                // Reuses the first builder, so title, icon and tap intent stay as first set and
                // only the progress changes.
                mBuilder.setProgress(100, progress, false);
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        }
    }

    public void cancelDownloadNotification() {
        // Returns early when no notification has ever been posted.
        if (mNotificationManager == null) {
            return;
        }
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

}
