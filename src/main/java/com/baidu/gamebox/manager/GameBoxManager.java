/*
 * Static entry point that holds SDK settings and service implementations and launches a game. init
 * passes the key pair to GameBoxConfig and the application context to GameBoxApp; launchGame calls
 * init with values from a PlayInfo, copies its extras into AdManager, then starts the game through
 * CloudPhoneLauncher and reports the launch source. Each set method stores one implementation in a
 * static field that its get method returns, null until set; a later call replaces the earlier one.
 */
package com.baidu.gamebox.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamebox.manager.service.EventTracker;
import com.baidu.gamebox.manager.service.ImageShareService;
import com.baidu.gamebox.manager.service.PermissionService;
import com.baidu.gamebox.manager.service.PurchaseHandler;
import com.baidu.gamebox.manager.service.ReportService;
import com.baidu.gamebox.manager.service.RewardService;
import com.baidu.gamebox.manager.service.ShortcutHandler;
import com.baidu.gamebox.manager.service.UserAccountService;

import gamebox.AdManager;
import gamebox.CloudPhoneLauncher;
import gamebox.ContextUtil;
import gamebox.GameBoxApp;
import gamebox.GameBoxConfig;
import gamebox.GameEventReporter;
import gamebox.GameManager;
import gamebox.DeviceInfo;

public class GameBoxManager {
    /**
     * Gate for all logging in this class; while false no log call runs.
     */
    private static final boolean DEBUG = false;
    private static final String TAG = "GameBoxManager";

    /**
     * Nothing in this class reads this flag besides isEnabled; launchGame does not check it.
     */
    private static boolean enabled;

    private static ReportService reportService;
    private static ShortcutHandler shortcutHandler;
    private static UserAccountService accountService;
    private static PermissionService permissionService;
    private static ImageShareService imageShareService;
    private static EventTracker eventTracker;
    private static RewardService rewardService;
    private static PurchaseHandler purchaseHandler;

    public static void init(Context context, String appKey, String appSecret) {
        if (DEBUG) Log.d(TAG, "-> init() appKey: " + appKey);
        GameBoxConfig.initSdk(appKey, appSecret);
        GameBoxApp.init(gamebox.ContextUtil.getAppContext(context));
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getVersion() {
        // Always yields the fixed string V2.4.5_854_8749521_rel.
        return String.format("V%s_%d_%s_%s", "2.4.5", 854, "8749521", "rel");
    }

    /**
     * Returns true only when CloudPhoneLauncher.launch reports success; a null context, a PlayInfo
     * lacking ak or appKey, an empty gameId, or any Throwable yields false.
     */
    public static boolean launchGame(Context context, PlayInfo playInfo) {
        try {
            if (DEBUG) Log.d(TAG, "-> launchGame() playInfo: " + playInfo);
            if (context == null) {
                return false;
            }
            if (playInfo == null ||
                    TextUtils.isEmpty(playInfo.ak) ||
                    TextUtils.isEmpty(playInfo.appKey)) {
                if (DEBUG) Log.w(TAG, "launchGame() invalid PlayInfo: " + playInfo);
                return false;
            }
            // ak is passed as the SDK appKey and appKey as appSecret, so init runs again on every
            // launch with the PlayInfo's pair.
            init(context, playInfo.ak, playInfo.appKey);
            AdManager adManager = AdManager.getInstance(ContextUtil.getAppContext(context));
            // The three extras are copied even when null, replacing whatever AdManager held
            // before.
            adManager.adName = playInfo.extraData1;
            adManager.adId = playInfo.extraData2;
            adManager.adUnitId = playInfo.extraData3;

            // Without a gameId nothing is launched and control falls through to return false,
            // though init and the AdManager fields have already been applied.
            if (!TextUtils.isEmpty(playInfo.gameId)) {
                if (!TextUtils.isEmpty(playInfo.channel)) {
                    // The source id changes only for a non-empty channel, so an earlier one stays
                    // otherwise.
                    GameBoxConfig.setSourceId(playInfo.channel);
                }
                GameManager gameManager = GameManager.getInstance(gamebox.ContextUtil.getAppContext(context));
                String gameId = playInfo.gameId;
                String channel = playInfo.channel;
                // The returned instance is discarded before launch is called statically.
                CloudPhoneLauncher.getInstance(gameManager.appContext);
                // The result is returned only after the launch event is reported, so the event
                // goes out on failure too.
                boolean isSuc = CloudPhoneLauncher.launch(context, DeviceInfo.DeviceKind.GAME, gameId, false, -1);
                // 未指定渠道时按未知来源上报
                if (!TextUtils.isEmpty(channel)) {
                    GameEventReporter.sendGameEventFrom(gameManager.appContext, "gsef", gameId, channel);
                } else {
                    GameEventReporter.sendGameEventFrom(gameManager.appContext, "gsef", gameId, "unknow_from");
                }
                if (DEBUG) Log.d(TAG, "playGame from = " + channel + ", isSuc? " + isSuc);

                return isSuc;
            }

        } catch (Throwable ignore) {
        }
        return false;
    }


    /**
     * Setters only store the instance; passing null clears the service.
     */
    public static void setAccountService(UserAccountService handle) {
        if (DEBUG) Log.d(TAG, "-> setAccountHandler() " + handle);
        accountService = handle;
    }

    public static void setReportService(ReportService handle) {
        if (DEBUG) Log.d(TAG, "-> setStatisticsHandler() " + handle);
        reportService = handle;
    }

    public static void setImageShareService(ImageShareService handle) {
        if (DEBUG) Log.d(TAG, "-> setImageShareHandler() " + handle);
        imageShareService = handle;
    }

    public static void setShortcutHandler(ShortcutHandler handle) {
        if (DEBUG) Log.d(TAG, "-> setShortcutHandler() " + handle);
        shortcutHandler = handle;
    }

    public static void setPermissionService(PermissionService handle) {
        if (DEBUG) Log.d(TAG, "-> setPermissionHandler() " + handle);
        permissionService = handle;
    }

    public static void setEventTracker(EventTracker tracker) {
        if (DEBUG) Log.d(TAG, "-> setTimingEventHandler() " + tracker);
        eventTracker = tracker;
    }

    public static void setRewardService(RewardService service) {
        if (DEBUG) Log.d(TAG, "-> setRewardHandler() " + service);
        rewardService = service;
    }

    public static void setPurchaseHandler(PurchaseHandler handler) {
        if (DEBUG) Log.d(TAG, "-> setPurchaseHandler() " + handler);
        purchaseHandler = handler;
    }

    public static UserAccountService getAccountService() {
        return accountService;
    }

    public static ReportService getReportService() {
        return reportService;
    }

    public static ImageShareService getImageShareService() {
        return imageShareService;
    }

    public static ShortcutHandler getShortcutHandler() {
        return shortcutHandler;
    }

    public static PermissionService getPermissionService() {
        return permissionService;
    }

    public static EventTracker getEventTracker() {
        return eventTracker;
    }

    public static PurchaseHandler getPurchaseHandler() {
        return purchaseHandler;
    }

    public static RewardService getRewardService() {
        return rewardService;
    }
}
