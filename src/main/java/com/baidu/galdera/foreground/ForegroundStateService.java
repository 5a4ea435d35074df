/*
 * Holds the foreground counter that bound ForegroundChecker instances report to. Each start adds
 * to startCount and each stop adds to stopCount, and the app counts as foreground while starts
 * outnumber stops. On creation the service may promote itself to a foreground service with a
 * notification, which needs a channel on Android O and later.
 */
package com.baidu.galdera.foreground;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.GaldeRaSdk;

public class ForegroundStateService extends Service {
    private static final String TAG = "ForegroundStateService";

    /**
     * Guarded by the service's own lock, since binder calls can arrive on different binder
     * threads. Two starts and one stop give 2 > 1, so foreground; a second stop gives 2 > 2, so
     * false.
     */
    private int startCount;
    private int stopCount;

    private IForegroundState.Stub stateBinder = new IForegroundState.Stub() {
        @Override
        public void onActivityStart(String activityName) throws RemoteException {
            synchronized (ForegroundStateService.this) {
                startCount++;
            }
            LogUtil2.debug(TAG, "onActivityStart " + activityName);
        }

        @Override
        public void onActivityStop(String activityName) throws RemoteException {
            synchronized (ForegroundStateService.this) {
                stopCount++;
            }
            LogUtil2.debug(TAG, "onActivityStop " + activityName);
        }

        @Override
        public boolean isForeground() throws RemoteException {
            synchronized (ForegroundStateService.this) {
                return startCount > stopCount;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        setupForeground();
    }

    private void setupForeground() {
        // When this check is true, the service stays a plain background service and posts no
        // notification.
        if (GaldeRaSdk.getInstance().needsVivoWorkaround()) {
            return;
        }
        LogUtil2.debug(TAG, TAG);
        // Below Android O no channel is created and startForeground is not called, so the service
        // is not promoted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = "GALDERA_ForegroundState_SERVICE";
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, channelId)
                    .setContentTitle(CommonParams.getAppNotificationTitle())
                    .setContentText(CommonParams.getAppNotificationText());
            startForeground(CommonParams.getAppNotificationId(), builder.build());
        }

    }


    @Override
    public IBinder onBind(Intent intent) {
        return stateBinder;
    }
}
