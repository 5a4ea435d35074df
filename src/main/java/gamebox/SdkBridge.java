/*
 * Forwards calls to services fetched from GameBoxManager: the account service, the shortcut
 * handler and the report service. Each method first checks that its service is present and
 * otherwise does nothing, returning an empty string or false where a value is expected. The
 * reportEvent, reportRecord, reportEventDetail and reportAction calls replace a null context with
 * AppEnvironment.appContext.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.service.ReportService;
import com.baidu.gamebox.manager.service.ShortcutHandler;
import com.baidu.gamebox.manager.service.UserAccountService;

public final class SdkBridge {
    public static String getUserId() {
        UserAccountService userAccountService = GameBoxManager.getAccountService();
        if (userAccountService != null) {
            // Always passes the application context, never a caller's.
            return userAccountService.getUserId(AppEnvironment.appContext);
        }
        return "";
    }

    /**
     * Hands the URL to the shortcut handler's createShortcut; nothing here opens the URL itself.
     */
    public static void openUrl(Context context, String url) {
        ShortcutHandler shortcutHandler = GameBoxManager.getShortcutHandler();
        if (shortcutHandler != null) {
            shortcutHandler.createShortcut(context, url, null);
        }
    }

    public static boolean initSdk(Context context) {
        ReportService reportService = GameBoxManager.getReportService();
        if (reportService != null) {
            // The readiness result is not used; true only means a report service exists.
            reportService.isReportReady(context);
            return true;
        }
        return false;
    }

    public static void reportEvent(Context context, String node) {
        ReportService reportService = GameBoxManager.getReportService();
        if (reportService != null) {
            reportService.reportUserId(context == null ? AppEnvironment.appContext : context, node);
        }

    }

    public static void reportRecord(Context context, GameInfo run) {
        ReportService service = GameBoxManager.getReportService();
        if (service != null) {
            String downloadUrl = run.originalDownloadUrl;
            // Games without an original download URL are not reported, and a size of zero or less
            // is sent as -1.
            if (!TextUtils.isEmpty(downloadUrl)) {
                service.reportEvent(context == null ? AppEnvironment.appContext : context,
                        downloadUrl,
                        run.name,
                        run.pkgName,
                        run.size > 0 ? run.size : -1L,
                        run.iconUrl);
            }
        }
    }

    public static void reportEventDetail(Context context, String packageName, String name, String origDownloadUrl, int size, String iconUrl) {
        ReportService service = GameBoxManager.getReportService();
        if (service != null) {
            // Same size rule: size 0 is sent as -1L, while size 2048 is sent as 2048.
            service.reportEvent(context == null ? AppEnvironment.appContext : context, packageName, name, origDownloadUrl, size <= 0 ? -1L : size, iconUrl);
        }
    }

    public static void reportAction(Context context, AdInfo adInfo) {
        ReportService service = GameBoxManager.getReportService();
        if (service != null) {
            AdInfo.AdDownloadInfo adDownloadInfo = adInfo.adDownloadInfo;
            // Ads without download info are skipped; the name comes from common info when present,
            // else the download info's app name, and the size is always -1.
            if (adDownloadInfo == null) {
                return;
            }
            AdInfo.AdCommonInfo adCommonInfo = adInfo.adCommonInfo;
            service.reportEvent(context == null ? AppEnvironment.appContext : context, adDownloadInfo.downloadUrl, adCommonInfo != null ? adCommonInfo.name : adDownloadInfo.appName, adDownloadInfo.apkName, -1L, adInfo.videoInfo != null ? adInfo.videoInfo.videoUrl : null);
        }
    }
}
