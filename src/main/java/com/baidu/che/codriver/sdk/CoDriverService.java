/*
 * Android service that exposes one IGalderaCoDriverServiceImpl binder and registers it as
 * CustomManager's command sender when it is created. Unless GaldeRaSdk disables foreground
 * services, it creates a notification channel on Android O and later and calls startForeground.
 * Start requests with the SHOW_WINDOW action become a UIStartThemeEvent published through
 * SubcriberManager; all other start requests are only logged.
 */
package com.baidu.che.codriver.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.sdk.manager.CustomManager;
import com.baidu.che.codriver.subcribe.SubcriberManager;
import com.baidu.che.codriver.subcribe.UIStartThemeEvent;

public class CoDriverService extends Service {
    private static final String TAG = "[sdk_server] CoDriverService";
    private IGalderaCoDriverServiceImpl mServiceImpl;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil2.d(TAG, "onCreate");
        mServiceImpl = new IGalderaCoDriverServiceImpl();
        // The binder is handed to CustomManager before the foreground check, so commands can be
        // sent even when the early return skips the notification.
        CustomManager.getInstance().setCommandSender(mServiceImpl);
        // no foreground notification in this mode
        if (GaldeRaSdk.getInstance().isForegroundServiceDisabled()) {
            return;
        }
        // Below API 26 no channel is created and the service is not moved to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CO_DRIVER_SERVICE", "CO_DRIVER_SERVICE", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(this, "CO_DRIVER_SERVICE")
                    .setContentTitle(CommonParams.getAppNotificationTitle())
                    .setContentText(CommonParams.getAppNotificationText());
            startForeground(CommonParams.getAppNotificationId(), builder.build());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil2.d(TAG, "onBind intent " + intent);
        // Every bind gets the instance created in onCreate(), so all clients share one binder.
        return mServiceImpl;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil2.d(TAG, "onStartCommand intent: " + intent + ", flags: " + flags + ", startId: " + startId);
        if (intent != null) {
            String action = intent.getAction();
            if ("com.baidu.che.codriver.action.SHOW_WINDOW".equals(action)) {
                UIStartThemeEvent event = new UIStartThemeEvent(266);
                Bundle bundle = intent.getExtras();
                // Intents without extras still get an empty Bundle, so event.obj is never null for
                // subscribers.
                if (intent.getExtras() == null) {
                    bundle = new Bundle();
                }

                event.obj = bundle;
                SubcriberManager.publishThemeEvent(event);
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start request arrives.
        return START_NOT_STICKY;
    }
}
