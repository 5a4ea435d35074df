package com.baidu.navi.view;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.baidu.galdera.core.CommonParams;

/**
 * The app's notifications in the status bar (offline data downloads); a full exit clears them all.
 */
public class DownNotifManager {

    private static DownNotifManager instance;

    private static final int DOWNLOAD_ID = 1;
    private static final int RESULT_ID = 2;

    private final NotificationManager notificationManager;
    private final Context context;

    private DownNotifManager(Context context) {
        this.context = context.getApplicationContext();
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

    /** The running download's (or update's) text and progress bar. */
    public void updateDowningNotif(String text, int progress, String progressText) {
        notify(DOWNLOAD_ID, new NotificationCompat.Builder(context).setContentTitle(text)
                .setContentText(progressText).setProgress(100, progress, false).setOngoing(true));
    }

    public void updateSuspendingNotif(String text) {
        notify(DOWNLOAD_ID, new NotificationCompat.Builder(context).setContentTitle(text));
    }

    /** A download's end: the progress goes, the result stays until tapped away. */
    public void showResultNotif(Context context, String text) {
        notificationManager.cancel(DOWNLOAD_ID);
        notify(RESULT_ID, new NotificationCompat.Builder(context).setContentTitle(text).setAutoCancel(true));
    }

    public void showUpdateFinshedNotif(Context context, String text) {
        showResultNotif(context, text);
    }

    /** A data merge's state (preparing, waiting, failed) in the download's place. */
    public void showUpdateMergeNotif(Context context, String text) {
        notify(DOWNLOAD_ID, new NotificationCompat.Builder(context).setContentTitle(text));
    }

    private void notify(int id, NotificationCompat.Builder builder) {
        notificationManager.notify(id, builder.setSmallIcon(CommonParams.getIcon()).build());
    }
}
