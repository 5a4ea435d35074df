/*
 * Decides whether to show a dialog asking the user to share a link for a game, builds it and wires
 * its buttons. tryShowShareDialog checks the settings, the activity state and per-package history
 * stored under "gamebox_config": last play time, last share time and share count. It then builds a
 * queue variant or a non-queue variant, which differ in texts, event codes and what a failed share
 * does. A successful share writes a new last share time and count, which the next call's checks
 * read. Listeners waiting for a share result are held in pendingListeners, keyed by activity.
 */
package gamebox;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.baidu.gamebox.R;
import com.baidu.gamebox.manager.service.ImageShareService.ShareResultListener;

import java.util.WeakHashMap;

/**
 * 分享弹窗入口类
 */
public final class ShareDialogLauncher {

    /**
     * Weak keys let a finished activity be collected; the value is the strong reference that keeps
     * a share listener alive, because ShareHelper passes it on only through a weak reference.
     */
    static WeakHashMap<Activity, ShareResultListener> pendingListeners = new WeakHashMap<Activity, ShareResultListener>();

    /**
     * Returns the shown dialog, or null when settings are null, sharing is disabled, the activity
     * is finishing or a history check fails.
     */
    public static CustomDialog tryShowShareDialog(final Activity activity, final AppSettingInfo appSettingInfo, final boolean isQueueState, final String pkgName) {
        Object[] logArgs = new Object[]{pkgName, appSettingInfo, isQueueState};
        if (appSettingInfo == null) {
            return null;
        }
        if (!appSettingInfo.shareEnabled) {
            return null;
        }
        if (activity.isFinishing()) {
            return null;
        }
        long currentTime = System.currentTimeMillis();
        StatsReporter reporter = StatsReporter.getInstance();
        long lastPlayTime = reporter.getLong(activity, "gamebox_config", GameBoxPrefs.buildKeyWithSuffix("last_game_play_time", pkgName));
        long lastShareTime = reporter.getLong(activity, "gamebox_config", GameBoxPrefs.buildKeyWithSuffix("last_share_time", pkgName));
        int userShareCount = GameBoxPrefs.getUserShareCount(activity, pkgName);

        // A stored time of 0 is treated as no record.
        String lastPlayTimeStr = lastPlayTime == 0 ? "N/A" : DateUtil2.formatTime(lastPlayTime);
        String lastShareTimeStr = lastShareTime == 0 ? "N/A" : DateUtil2.formatTime(lastShareTime);
        String.format("tryShowShareDialog() lastGamePlayTime = %s, lastShareSuccessTime = %s, shareCount = %d", lastPlayTimeStr, lastShareTimeStr, userShareCount);

        // A maxShareCount of 0 or less disables the cap; with a cap of 3, a stored count of 3
        // already quits.
        if (appSettingInfo.maxShareCount > 0 && userShareCount >= appSettingInfo.maxShareCount) {
            String.format("tryShowShareDialog() quit! max share count(%d) reached!", appSettingInfo.maxShareCount);
            return null;
        }
        // The day count is computed even when no share was recorded, but the next check uses it
        // only when lastShareTime is above 0.
        long daysSinceLastShare = DateUtil2.daysBetween(lastShareTime, currentTime);
        // The check quits while the gap is at most the minimum: with minShareSuccessGapDay 2, a
        // gap of 2 days still blocks and a gap of 3 lets the dialog show.
        if (lastShareTime > 0 && appSettingInfo.minShareSuccessGapDay > 0 && daysSinceLastShare <= appSettingInfo.minShareSuccessGapDay) {
            String.format("tryShowShareDialog() quit! nature day between last share success time is %d day(s)! minShareSuccessGapDay is %d day(s)",
                    daysSinceLastShare, appSettingInfo.minShareSuccessGapDay);
            return null;
        }
        // Only the queue variant requires that the game was last played on the current day.
        if (isQueueState && !DateUtil2.isSameDay(currentTime, lastPlayTime)) {
            String.format("tryShowShareDialog() quit! last game play time is not today!");
            return null;
        }
        CustomDialog dialog;
        // Queue variant: a failed or unavailable share finishes the activity, while a successful
        // one leaves it running.
        if (isQueueState) {
            dialog = new CustomDialog(activity);
            dialog.setTitle(R.string.gb_share_dialog_title);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessageRes(R.string.gb_share_dialog_content_1);
            dialog.setCancelButton(R.string.gb_share_dialog_quit_1, null);
            final ShareResultListener shareListener = new ShareResultListener() {
                @Override
                public void onShareResult(final boolean isSuccess) {
                    // Removing the map entry first drops the strong reference held for this
                    // listener.
                    pendingListeners.remove(activity);
                    Object[] logArgs = new Object[]{isSuccess};
                    String.format("onShareFinish() isSuccess? %b", logArgs);
                    if (isSuccess) {
                        long currentTime = System.currentTimeMillis();
                        // The count is read fresh and incremented next to the new time; e.g. a
                        // stored count of 2 becomes 3, which the next call compares with
                        // maxShareCount.
                        StatsReporter.getInstance().reportLong(activity, "gamebox_config", GameBoxPrefs.buildKeyWithSuffix("last_share_time", pkgName), currentTime);
                        int shareCount = GameBoxPrefs.getUserShareCount(activity, pkgName) + 1;
                        StatsReporter.getInstance().reportInt(activity, "gamebox_config", GameBoxPrefs.buildKeyWithSuffix("user_share_count", pkgName), shareCount);
                    } else {
                        activity.finish();
                    }
                }
            };
            dialog.setOkButton(R.string.gb_share_dialog_ok_1, new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    GameEventReporter.sendGameEvent(activity, "grsdeo", pkgName);
                    // Without both a title and a URL the click only reports the event and no share
                    // starts; the listener is put in the map just before sharing so it survives
                    // until the result arrives.
                    if (!TextUtils.isEmpty(appSettingInfo.shareTitle) && !TextUtils.isEmpty(appSettingInfo.shareUrl)) {
                        pendingListeners.put(activity, shareListener);
                        ShareHelper.shareLink(activity, appSettingInfo.shareTitle, appSettingInfo.shareContent, appSettingInfo.shareUrl, shareListener);
                    }
                }
            });
            // Cancelling the dialog reports an event and finishes the activity.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialogInterface) {
                    GameEventReporter.sendGameEvent(activity, "grsdeq", pkgName);
                    activity.finish();
                }
            });
        } else {
            // Non-queue variant: the activity finishes after every share result, and only a
            // success updates the stored history.
            dialog = new CustomDialog(activity);
            dialog.setTitle(R.string.gb_share_dialog_title);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessageRes(R.string.gb_share_dialog_content_2);
            dialog.setCancelButton(R.string.gb_share_dialog_quit_2, null);
            final ShareResultListener shareListener = new ShareResultListener() {
                @Override
                public void onShareResult(final boolean isSuccess) {
                    pendingListeners.remove(activity);
                    if (isSuccess) {
                        long currentTime = System.currentTimeMillis();
                        StatsReporter.getInstance().reportLong(activity, "gamebox_config", GameBoxPrefs.buildKeyWithSuffix("last_share_time", pkgName), currentTime);
                        int shareCount = GameBoxPrefs.getUserShareCount(activity, pkgName) + 1;
                        StatsReporter.getInstance().reportInt(activity, "gamebox_config", GameBoxPrefs.buildKeyWithSuffix("user_share_count", pkgName), shareCount);
                    }
                    activity.finish();
                }
            };
            dialog.setOkButton(R.string.gb_share_dialog_ok_2, new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    GameEventReporter.sendGameEvent(activity, "grsdxo", pkgName);
                    if (!TextUtils.isEmpty(appSettingInfo.shareTitle) && !TextUtils.isEmpty(appSettingInfo.shareUrl)) {
                        pendingListeners.put(activity, shareListener);
                        ShareHelper.shareLink(activity, appSettingInfo.shareTitle, appSettingInfo.shareContent, appSettingInfo.shareUrl, shareListener);
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialogInterface) {
                    GameEventReporter.sendGameEvent(activity, "grsdxq", pkgName);
                    activity.finish();
                }
            });
        }
        // The shown event is reported only after every check passed and the dialog is showing.
        dialog.show();
        GameEventReporter.sendGameEvent(activity, "grsds", pkgName);
        return dialog;
    }

}
