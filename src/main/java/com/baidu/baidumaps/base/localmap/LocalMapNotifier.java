/*
 * Keeps four status-bar notifications for offline map work (download progress, suspended download,
 * download result and city import), each posted under its own fixed id through one shared
 * NotificationManager. The singleton builds all four templates once in its constructor. Later
 * calls only rewrite their RemoteViews text and progress bars, then post them again. Posting
 * progress cancels the suspended and result notifications, posting suspended cancels progress, and
 * posting a result cancels both. Two flags make a result appear only after a progress notification
 * was shown. The show, update and cancel methods catch and log any exception rather than throw it.
 */
package com.baidu.baidumaps.base.localmap;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;

import com.baidu.galdera.R;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.CommonParams;
import com.baidu.platform.comapi.util.MLog;

/**
 * 离线地图下载进度通知
 */
public class LocalMapNotifier {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LocalMapNotifier instance;
    private NotificationManager mNotifManager;
    private Notification mProgressNotif;
    private Notification mSuspendNotif;
    private Notification mResultNotif;
    private Notification importNotif;
    /**
     * Last percent given to showProgressNotif; the suspended notification reuses it so it shows
     * where the download stopped.
     */
    private int mProgress = 0;
    /**
     * Lets showResultNotif retitle an already shown result after the progress flag has been
     * cleared.
     */
    private boolean mbResultNotifShow = false;
    /**
     * Set when a progress notification is posted; showResultNotif posts a fresh result only while
     * this is true, then clears it.
     */
    private boolean mbProgressNotifShow = false;
    /**
     * The four ids also serve as PendingIntent request codes, so the notifications that share the
     * same activity intent still get separate PendingIntents.
     */
    private static final int PROGRESS_ID = 1;
    private static final int SUSPEND_ID = 2;
    private static final int RESULT_ID = 3;
    private static final int IMPORT_ID = 4;

    /**
     * Only the first caller's context builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static LocalMapNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalMapNotifier.class) {
                if (instance == null) {
                    instance = new LocalMapNotifier(context);
                }
            }
        }
        return instance;
    }

    private LocalMapNotifier(Context context) {
        mNotifManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        buildProgressNotif(context);
        buildSuspendNotif(context);
        buildResultNotif(context);
        buildImportNotif(context);
    }

    /**
     * Tapping opens GalderaActivity with the "OpenDownloadManager" extra and
     * FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing instance are cleared.
     */
    private void buildProgressNotif(Context context) {
        mProgressNotif = new Notification();
        mProgressNotif.flags = Notification.FLAG_AUTO_CANCEL;
        mProgressNotif.icon = CommonParams.getIcon();
        Bundle bundle = new Bundle();
        Intent notifIntent = new Intent(context, GalderaActivity.class);
        notifIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notifIntent.putExtra("OpenDownloadManager", "openmap");
        PendingIntent notifPendingIntent = PendingIntent.getActivity(context, PROGRESS_ID,
                notifIntent, 0);
        mProgressNotif.contentIntent = notifPendingIntent;
        RemoteViews mContentView = new RemoteViews(context.getPackageName(), R.layout.status_bar_progress);
        mContentView.setTextViewText(R.id.progress_text, "0%");
        mProgressNotif.contentView = mContentView;
    }

    private void buildSuspendNotif(Context context) {
        mSuspendNotif = new Notification();
        mSuspendNotif.flags = Notification.FLAG_AUTO_CANCEL;
        mSuspendNotif.icon = CommonParams.getIcon();
        Bundle bundle = new Bundle();
        Intent notifIntent = new Intent(context, GalderaActivity.class);
        notifIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notifIntent.putExtra("OpenDownloadManager", "openmap");
        PendingIntent notifPendingIntent = PendingIntent.getActivity(context, SUSPEND_ID,
                notifIntent, 0);
        mSuspendNotif.contentIntent = notifPendingIntent;
        RemoteViews mContentView = new RemoteViews(context.getPackageName(), R.layout.status_bar_suspending);
        // mProgress is still 0 while the constructor runs; updateSuspendingNotif overwrites this
        // text with the stored percent before posting.
        mContentView.setTextViewText(R.id.progress_text, mProgress + "%");
        mSuspendNotif.contentView = mContentView;
    }

    private void buildResultNotif(Context context) {
        mResultNotif = new Notification();
        mResultNotif.flags = Notification.FLAG_AUTO_CANCEL;
        mResultNotif.icon = CommonParams.getIcon();
        // Unlike the other three, a tap on the result notification sends the finished-action
        // broadcast to LMBroadcastReceiver instead of opening an activity.
        Intent notifIntent = new Intent(context, LMBroadcastReceiver.class);
        notifIntent.setAction("com.baidu.BaiduMap.ON_LM_NOTIFICATION_FINISHED");
        PendingIntent notifPendingIntent = PendingIntent.getBroadcast(context, RESULT_ID,
                notifIntent, 0);
        mResultNotif.contentIntent = notifPendingIntent;
        RemoteViews mContentView = new RemoteViews(context.getPackageName(), R.layout.status_bar_result);
        mResultNotif.contentView = mContentView;
    }

    private void buildImportNotif(Context context) {
        importNotif = new Notification();
        importNotif.tickerText = "离线地图导入中...";
        importNotif.flags = Notification.FLAG_AUTO_CANCEL;
        importNotif.icon = CommonParams.getIcon();
        Bundle bundle = new Bundle();
        Intent notifIntent = new Intent(context, GalderaActivity.class);
        notifIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notifIntent.putExtra("OpenDownloadManager", "openmap");
        PendingIntent notifPendingIntent = PendingIntent.getActivity(context, IMPORT_ID,
                notifIntent, 0);
        importNotif.contentIntent = notifPendingIntent;
        RemoteViews mContentView = new RemoteViews(context.getPackageName(), com.baidu.galdera.R.layout.off_map_notification);
        importNotif.contentView = mContentView;
    }

    /**
     * The bar maximum is fixed at 100, so progress is a percent: 42 gives a bar at 42 of 100 and
     * the text "42%". Clearing the result flag means a later showResultNotif posts a new result
     * only because this progress run set the progress flag.
     */
    public void showProgressNotif(Context context, String title, int progress) {
        try {
            mNotifManager.cancel(SUSPEND_ID);
            mNotifManager.cancel(RESULT_ID);
            setIsResultNotifShow(false);
            mProgress = progress;
            mProgressNotif.contentView.setProgressBar(R.id.progress_bar, 100, progress, false);
            mProgressNotif.contentView.setTextViewText(R.id.title, title);
            mProgressNotif.contentView.setTextViewText(R.id.progress_text, progress+"%");

            Bundle bundle = new Bundle();
            // The content intent is rebuilt from the caller's context on every call, replacing the
            // one set when the template was built.
            Intent notifIntent = new Intent(context, GalderaActivity.class);
            notifIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notifIntent.putExtra("OpenDownloadManager", "openmap");
            PendingIntent notifPendingIntent = PendingIntent.getActivity(context, PROGRESS_ID,
                    notifIntent, 0);
            mProgressNotif.contentIntent = notifPendingIntent;
            // Posted through NotificationManagerCompat with the application instance, not through
            // mNotifManager as the other notifications are.
            NotificationManagerCompat.from(BaiduNaviApplication.getInstance()).notify(PROGRESS_ID, mProgressNotif);
            mbProgressNotifShow = true;
        } catch (Exception e){
            MLog.d(LocalMapNotifier.class.getSimpleName(), "exception", e);
        }
    }

    /**
     * Touches neither flag, so a result can still follow a download that was suspended after
     * showing progress.
     */
    public void updateSuspendingNotif(String title) {
        try {
            mNotifManager.cancel(PROGRESS_ID);
            mSuspendNotif.contentView.setTextViewText(R.id.title, title);
            mSuspendNotif.contentView.setProgressBar(R.id.progress_bar, 100, mProgress, false);
            mSuspendNotif.contentView.setTextViewText(R.id.progress_text, mProgress+"%");
            mNotifManager.notify(SUSPEND_ID, mSuspendNotif);
        } catch (Exception e){
            MLog.d(LocalMapNotifier.class.getSimpleName(), "exception", e);
        }
    }

    /**
     * Trace: after showProgressNotif the progress flag is true, so the result is posted and the
     * flags swap; a second call finds only the result flag and just retitles it; after
     * clearAllNotifs neither flag is set, so nothing is posted, though progress and suspend are
     * still cancelled.
     */
    public void showResultNotif(String title) {
        try {
            mNotifManager.cancel(PROGRESS_ID);
            mNotifManager.cancel(SUSPEND_ID);
            if (mbProgressNotifShow) {
                mResultNotif.contentView.setTextViewText(R.id.title, title);
                mNotifManager.notify(RESULT_ID, mResultNotif);
                mbProgressNotifShow = false;
                setIsResultNotifShow(true);
            } else {
                if (mbResultNotifShow) {
                    mResultNotif.contentView.setTextViewText(R.id.title, title);
                    mNotifManager.notify(RESULT_ID, mResultNotif);
                }
            }
        } catch (Exception e){
            MLog.d(LocalMapNotifier.class.getSimpleName(), "exception", e);
        }
    }

    //更新离线地图导入进度：已导入cityCount個城市/共importCount個城市
    public void updateImportNotif(int cityCount, int importCount, int failCount) {
        try {
        // Nothing to import, or more successes than the total, removes the import notification
        // instead of updating it; failCount is not checked here.
        if (importCount <= 0 || cityCount > importCount) {
            mNotifManager.cancel(IMPORT_ID);
            return;
        }
        // Successes and failures both count as processed. Example: cityCount 3, failCount 1,
        // importCount 5 gives a bar at 4 of 5 and the running text with 3 of 5 cities.
        importNotif.contentView.setProgressBar(com.baidu.galdera.R.id.off_map_notification_pbar, importCount, cityCount+failCount, false);
        // Once successes plus failures reach the total, the running text gives way to a summary,
        // which names the failure count only when it is above zero.
        if (cityCount+failCount == importCount) {
            if (failCount > 0) {
                importNotif.contentView.setTextViewText(com.baidu.galdera.R.id.off_map_notification_tip, "共成功导入"+cityCount+"个城市, 失败"+failCount+"个");
            } else {
                importNotif.contentView.setTextViewText(com.baidu.galdera.R.id.off_map_notification_tip, "导入完成，共导入"+cityCount+"个城市");
            }
        } else {
            importNotif.contentView.setTextViewText(com.baidu.galdera.R.id.off_map_notification_tip, "已导入"+cityCount+"个城市/共"+importCount+"个城市");
        }
        mNotifManager.notify(IMPORT_ID, importNotif);
        } catch (Exception e){
            MLog.d(LocalMapNotifier.class.getSimpleName(), "exception", e);
        }
    }

    public void cancelImportNotif() {
        try {
            mNotifManager.cancel(IMPORT_ID);
        } catch (Exception e){
            MLog.d(LocalMapNotifier.class.getSimpleName(), "cancelImportNotif exception", e);
        }
    }

    /**
     * Resetting both flags means no result is shown again until showProgressNotif runs.
     */
    public void clearAllNotifs() {
        try {
            mNotifManager.cancel(PROGRESS_ID);
            mNotifManager.cancel(SUSPEND_ID);
            mNotifManager.cancel(RESULT_ID);
            mNotifManager.cancel(IMPORT_ID);
            setIsResultNotifShow(false);
            mbProgressNotifShow = false;
        } catch (Exception e){
            MLog.d(LocalMapNotifier.class.getSimpleName(), "clearAllNotifs exception", e);
        }
    }

    /**
     * Public, so callers can allow or block result retitling in showResultNotif directly.
     */
    public void setIsResultNotifShow(boolean flag) {
        mbResultNotifShow = flag;
    }
}
