/*
 * Gathers global switches and the provider authorities and intent action strings used by the
 * feedback, notification, storage and app-update features. Every field is public static and
 * non-final, so any code can replace a value at runtime and later readers see the new one.
 */
package gamebox;

public final class IntentActions {
    public static boolean isDebug;
    public static boolean isEnabled = true;

    // gb feedback
    public static String feedbackAuthority = "com.baidu.gamebox.feedback.provider";
    public static String feedbackFirstAction = "com.baidu.gamebox.feedback.FIRST_";

    public static String feedbackCheckUpdateAction = "com.baidu.gamebox.feedback.CHECK_UPDATE";
    public static String feedbackDataUpdateAction = "com.baidu.gamebox.feedback.DATA_UPDATE";

    // gb notify
    public static String deleteNotificationAction = "com.baidu.gamebox.notify.ACTION_DELETE_NOTIFICATION";
    public static String splashOnClickAction = "com.baidu.gamebox.notify.ACTION_SPLASH_ONLICK";
    public static String simPushOnClickAction = "com.baidu.gamebox.notify.ACTION_SIMPUSH_ONLICK";

    // gb storage
    public static String notifyStorageAuthority = "com.baidu.gamebox.notify.storage";
    public static String doFirstWorkAction = "com.baidu.gamebox.notify.DO_FIRST_WORK";

    public static String appUpdateAuthority = "com.baidu.gamebox.appupdate.provider";
    public static String downloadProgressAction = "com.baidu.gamebox.appupdate.DOWNLOAD_PROGRESS_LISTENER";
    public static String silentDownloadCompleteAction = "com.baidu.gamebox.appupdate.SILENT_DOWNLOAD_COMPLETE";
    public static String newUpdateAction = "com.baidu.gamebox.appupdate.NEW_UPDATE";
    public static String notifyInstalledAction = "com.baidu.gamebox.appupdate.NOTIFY_INSTALLED";
}
