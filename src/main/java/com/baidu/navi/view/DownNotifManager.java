package com.baidu.navi.view;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notifications in the status bar (offline data downloads); a full exit clears them all.
 */
public class DownNotifManager {

    private static DownNotifManager instance;

    private final NotificationManager notificationManager;

    private DownNotifManager(Context context) {
        notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized DownNotifManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownNotifManager(context);
        }
        return instance;
    }

    /** Removes every notification this app shows. */
    public void clearAllNotifs() {
        notificationManager.cancelAll();
    }
}
