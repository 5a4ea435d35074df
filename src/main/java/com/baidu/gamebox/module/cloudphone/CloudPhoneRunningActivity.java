package com.baidu.gamebox.module.cloudphone;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.gamebox.R;
import com.baidu.gamebox.common.widget.CountDownRingView;
import com.baidu.gamebox.common.widget.CountDownRingView.ArcUpdateListener;
import com.baidu.gamebox.common.widget.CountDownRingView.StopOnEndListener;
import com.baidu.gamebox.common.widget.CountDownRingView.SecondTickTask;
import com.baidu.gamebox.common.widget.NewLoadingView;
import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.service.EventTracker;
import com.baidu.gamebox.manager.service.PermissionService;
import com.baidu.gamebox.manager.service.PurchaseHandler;
import com.baidu.gamebox.manager.service.RewardService;
import com.baidu.gamebox.manager.service.UserAccountService;
import com.baidu.gamebox.module.ad.StarRatingBar;
import com.baidu.gamebox.module.cloudphone.view.FloatGuideView;
import com.baidu.gamebox.module.cloudphone.view.FloatMenuView;
import com.baidu.gamebox.module.cloudphone.view.FloatingBarView;
import com.brivitor.playsdk.fragment.PlayFragment;

import gamebox.AccountExceptionDialog;
import gamebox.DisclaimerClickListener;
import gamebox.ContractAcceptListener;
import gamebox.ContractDeclineListener;
import gamebox.ActionMessage;
import gamebox.ActivityModuleMap;
import gamebox.AdDialog;
import gamebox.AdDialogHelper;
import gamebox.AdHelper;
import gamebox.AdHelper.AppDialogCloseListener;
import gamebox.AdHelper.AppDialogCloseListener2;
import gamebox.AdInfo;
import gamebox.AdManager;
import gamebox.AdManager.FetchAdTask;
import gamebox.AdRequester;
import gamebox.AppApi;
import gamebox.AppEnvironment;
import gamebox.AppSettingInfo;
import gamebox.AudioRecordModule;
import gamebox.AuthDialog;
import gamebox.AutoboxReporter;
import gamebox.BaseActivity;
import gamebox.BaseFeature;
import gamebox.BitmapLoader;
import gamebox.BoundedList;
import gamebox.CloudEventType;
import gamebox.CloudPhoneLauncher;
import gamebox.GameEventReporter;
import gamebox.CustomDialog;
import gamebox.DateUtil2;
import gamebox.DeviceInfo;
import gamebox.DeviceUtil2;
import gamebox.DialogQueue;
import gamebox.Dialogs;
import gamebox.Dialogs.AuthConfirmListener;
import gamebox.Dialogs.AuthDeclineListener;
import gamebox.DomainCache;
import gamebox.ErrorListener;
import gamebox.ErrorRetryHelper;
import gamebox.EventBus2;
import gamebox.EventReporter;
import gamebox.ExcitationRouter;
import gamebox.FloatGuideHelper;
import gamebox.GameAccountConfig;
import gamebox.GameBoxConfig;
import gamebox.GameBoxPrefs;
import gamebox.GameInfo;
import gamebox.GameManager;
import gamebox.DisconnectRunnable;
import gamebox.GameQualityInfo;
import gamebox.IntentExtras;
import gamebox.LibConfig;
import gamebox.LoadingController;
import gamebox.LogUtil2;
import gamebox.DialogActions$1;
import gamebox.DialogActions$2;
import gamebox.DialogActions$3;
import gamebox.DialogActions$4;
import gamebox.DialogActions$5;
import gamebox.DialogActions$6;
import gamebox.DialogActions$7;
import gamebox.MemberInfo;
import gamebox.NetState;
import gamebox.NetworkUtil2;
import gamebox.PackageUtils;
import gamebox.PauseState;
import gamebox.PayloadBuilder;
import gamebox.PermissionHelper;
import gamebox.PlayQueueInfo;
import gamebox.PlaySdkManager;
import gamebox.PingReporter.PingReportTask;
import gamebox.GameDownloader.CancelDownloadListener;
import gamebox.GameDownloader.StartDownloadListener;
import gamebox.PlayerEventListener;
import gamebox.QualityMenuDialog;
import gamebox.QueueManager;
import gamebox.JoinQueueTask;
import gamebox.RealtimeReporter;
import gamebox.RecordController;
import gamebox.RecordManager;
import gamebox.RecorderControl;
import gamebox.ResourceStringJoiner;
import gamebox.ScreenshotListener;
import gamebox.ScreenshotManager;
import gamebox.ScreenshotViewUpdater;
import gamebox.ViewHider;
import gamebox.SensorModule;
import gamebox.ShareDialogHelper;
import gamebox.ShareDialogHelper$1;
import gamebox.ShareDialogHelper$2;
import gamebox.ShareDialogHelper$3;
import gamebox.ShareState;
import gamebox.StatsReporter;
import gamebox.StatusListener;
import gamebox.Stopwatch;
import gamebox.TimeTracer;
import gamebox.ToastFactory;
import gamebox.ToastHelper;
import gamebox.MemberToastRunnable;
import gamebox.ToastUtil2;
import gamebox.TokenManager;
import gamebox.UrlSigner;
import gamebox.UserIdProvider;
import gamebox.UserSession;
import gamebox.WeakHandler2;
import gamebox.WifiUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance receives the callbacks of the float menu, ad fetching, screenshot watching, queue
 * polling, its own WeakHandler2, the player and the SDK status listener. All of these callback
 * methods therefore share the session fields directly, and the fields that callbacks write while
 * other code reads them are declared volatile.
 */
public class CloudPhoneRunningActivity extends BaseActivity implements FloatMenuView.MenuOperateListener,
        AdManager.FetchListener, ScreenshotListener, QueueManager.QueueQueryCallback, WeakHandler2.IHandler,
        PlayerEventListener, ErrorListener, StatusListener, CloudPhoneLauncher.DeviceCallback {
    // 移动网络流量提示是否已确认
    private static boolean mobileDataConfirmed;
    /**
     * Wall-clock time set by access$25400 when the PlayFragment is created. onStatusStart
     * subtracts it from the current time and reports the result as the launch duration "glgt".
     */
    private volatile long playLaunchTime;
    /**
     * Wall-clock start of a device acquisition. onSuccess5 subtracts it from the current time and
     * reports the difference as "gadt", so it has to be set before the acquire request for that
     * report to mean anything.
     */
    volatile long acquireTime;
    /**
     * Set as the very first step of onDestroy, so runnables still queued on uiHandler see
     * isDestroyedOrFinishing() return true and skip their dialog and view work.
     */
    private boolean destroyed;
    /**
     * Most recent delay in milliseconds, written by onStatusEnd; access$25000 pushes it to the
     * float bar.
     */
    private volatile int networkDelay;
    /**
     * Integer mean of delayHistory. onStatusEnd recomputes it only once the history holds two or
     * more samples, so a single sample leaves it at 0 and no warning can fire. access$25000 warns
     * when it is above 240.
     */
    private volatile int averageDelay;
    /**
     * One-shot flag, so the lowest-quality high-ping toast in access$25000 appears at most once
     * per activity.
     */
    private boolean highPingWarned;
    /**
     * Set by access$18000 when the user closes the ad dialog. tryCleanUp then skips the "grt"
     * play-time report.
     */
    private volatile boolean userExited;
    /**
     * Milliseconds of an in-play ad already watched. onActivityResult for request 102 compares it
     * with playAdDuration * 1000 to work out how much of the ad remains.
     */
    long adElapsed;
    /**
     * Makes onErrorDetail re-initialise the SDK for error 1005 only once. A second 1005 falls
     * through to the ordinary "grise" error report.
     */
    private boolean relogged;
    /**
     * Device for this session, set by handleDeviceAcquired and null before that. onAction and
     * onScreenshot check it for null, while onStatusObject, message 1 and checkAccountAndPlay
     * assume it is already set.
     */
    private DeviceInfo deviceInfo;
    /**
     * Written from the I/O thread in checkGameStatus and read on the UI thread afterwards. Almost
     * every later step dereferences it without a null check, so it must be set before the play
     * flow starts.
     */
    GameInfo gameInfo;
    /**
     * Per-game settings loaded in checkGameStatus. It is null when the settings lookup returns
     * nothing, which is why most branches test it before reading a field.
     */
    AppSettingInfo appSettings;
    /**
     * Built from the chosen GameQualityInfo when message 1 starts play and handed to the quality
     * dialog. onStateA to onStateD overwrite its fields as the stream reports changes, and each of
     * them ignores updates while it is still null.
     */
    private GameManager.AdSelection playParams;
    private PlayFragment playFragment;
    private FrameLayout container;
    FloatMenuView floatMenu;
    FloatGuideView floatGuide;
    /**
     * Ring shown by startCountDown during the last seconds of play or member time; onDestroy stops
     * it.
     */
    CountDownRingView countDownRing;
    /**
     * Card for in-play ads. It is hidden in onCreate and shown by AdDialogHelper.showAdCard,
     * either from message 9 or from onActivityResult for request 102.
     */
    View playAdCard;
    AdHelper.PlayAdViews playAdViews;
    /**
     * Card showing a cropped screenshot with a feedback shortcut. onScreenshot shows it, and a
     * ViewHider hides it again 10000 ms later.
     */
    private View feedbackCard;
    /**
     * Decides the last init argument when the SDK is re-initialised after error 1005;
     * initBrivitor clears it.
     */
    private boolean playInitPending;
    /**
     * Optional banner view that may be missing from the layout. onCreate and the member-time code
     * check it for null before use.
     */
    private View topToast;
    /**
     * Member state from TokenManager, set by checkMemberInfo and by the remind callbacks. In
     * member mode, scheduleTimeouts, onPlayTimeout and access$24600 read its type without a null
     * check, so it must be set before play succeeds in that mode.
     */
    MemberInfo memberInfo;
    /**
     * startCountDown sets it to whether the running countdown belongs to a member session, and
     * each timeout dialog clears it. After the member center closes, onResume uses it to choose
     * between settling the pending timeout and a plain member refresh.
     */
    private boolean timeoutPending;
    /**
     * Timing stats for one queue wait, created when queueing starts. onQueueStatus reads shownAt
     * and acceleratedAt from it to report how long the user waited.
     */
    private ShareState.ShareStats queueStats;
    /**
     * Measures member play time. It is created at the first member lookup, started on play
     * success, reset and restarted by the remind callbacks after each deduction, and stopped in
     * onDestroy so the final amount can be deducted.
     */
    Stopwatch memberTimer;
    CustomDialog timeoutDialog;
    CustomDialog expireDialog;
    /**
     * In member mode it runs CloudPhoneRunningActivity$12 every 300000 ms, with the first run
     * 300000 ms after play starts; onDestroy cancels it.
     */
    private Timer memberRefreshTimer;
    /**
     * Callback last passed to UserSession.ensureAccessToken by startAuth; each call of startAuth
     * replaces it.
     */
    private UserAccountService.LoginCallback loginCallback;
    private ViewGroup loadingLayout;
    private TextView loadingTips;
    /**
     * Delivers messages to onMessage and runs posted UI work. It is created in onCreate, so
     * nothing may post to it earlier. Message codes: 1 start play, 2 play-time reminder, 3
     * member-time reminder, 4 play timeout, 5 download guide, 7 download card, 8 in-play ad fetch,
     * 9 in-play ad card.
     */
    WeakHandler2 uiHandler;
    /**
     * Registered by startCloudPhone. onDestroy unregisters it only when it is set, because a
     * session that never got a device never registers it.
     */
    private ConnectivityReceiver connectivityReceiver;
    /**
     * One-shot flag for the clickable warning shown when the average delay is high but the
     * selected quality is above the lowest.
     */
    private boolean lowQualityWarned;
    /**
     * Clickable warning toast from access$25000. onStop cancels it so it does not stay over other
     * screens.
     */
    Toast lowPingToast;
    /**
     * SystemClock.elapsedRealtime() captured at the start of onCreate.
     */
    private long startElapsed;
    // 游戏运行时长
    private TimeTracer playTimer;
    // 延迟记录
    private PauseState delayRecorder;
    /**
     * Sensor and audio features per type, created lazily by onStatusPair. The map itself is built
     * in checkGameStatus, so onStatusPair depends on that having run; onDestroy calls requestStop
     * on every entry and clears the map.
     */
    private ActivityModuleMap moduleMap;
    private NewLoadingView loadingView;
    private LoadingController loadingController;
    /**
     * Queue progress dialog. onDestroy, showAcquireFailDialog, showPlayTimeoutDialog and a device
     * arriving from the queue all close it through ShareDialogHelper.dismissAndExit.
     */
    private CustomDialog queueDialog;
    /**
     * The ad that was current before the latest original queue-ad request. If refreshing the ad
     * during a queue update fails, onResult restores it so the accelerate button can still be
     * offered.
     */
    private AdInfo previousAdInfo;
    /**
     * Ad most recently delivered through onHasAd. Its requestType decides how onResume and
     * onActivityResult continue.
     */
    AdInfo adInfo;
    /**
     * Queue rank captured just before an acceleration. After acceleration, the difference to the
     * new rank becomes the success toast: 50 before and 20 after gives 30.
     */
    private QueueManager.RankInfo queueTop;
    /**
     * Full-screen ad shown before play. showAdDialog refuses to open a second one while this one
     * is showing.
     */
    private AdDialog adDialog;
    /**
     * Both this flag and AdManager.fetching must be true before a dismissed pre-play ad lets
     * the SDK start; both are reset when it does.
     */
    private volatile boolean adDialogDismissed;
    private View downloadCard;
    // 试玩下载卡片视图
    private AdHelper.AppDialogViews downloadCardViews;
    /**
     * Package name from the "extra.params" intent extra. It keys reports, prefs, the token calls
     * and the SDK calls throughout the class.
     */
    String pkgName;
    /**
     * True when this launch retries an earlier failure. It suppresses the opening animation, is
     * passed on to ErrorRetryHelper and adds the "gppedos" report on success.
     */
    private boolean isRetry;
    /**
     * True when the launch comes from the play queue. checkGameStatus then takes game info from
     * QueueManager, and onErrorCleared can reuse the queued device.
     */
    private boolean isFromQueue;
    private ImageView appIcon;
    private TextView loadingText;
    private FrameLayout accountPanel;
    /**
     * Connection type captured once in startCloudPhone. ConnectivityReceiver compares each new
     * broadcast against this value and never updates it.
     */
    private int networkType;
    /**
     * Time of the last back press on the ad dialog, used so that a second press within 3000 ms
     * exits.
     */
    private long lastBackTime;
    /**
     * Wall-clock time the play UI was revealed, zero until then. access$25000 uses it to hold back
     * warnings during the first 5000 ms, and onDestroy skips saving the last play time while it is
     * zero.
     */
    private long playStartTime;
    // 游戏状态检查时间
    volatile long gameCheckTime;
    /**
     * Only assigned here, so it stays GAME. The reporting, launch-package and cleanup branches
     * still test it.
     */
    private DeviceInfo.DeviceKind deviceKind = DeviceInfo.DeviceKind.GAME;
    /**
     * Set to true by access$10200.
     */
    volatile boolean acquireRequested = false;
    /**
     * Set once a device has been handed to startCloudPhone; after that initBrivitor and
     * handleDeviceAcquired only log, so a late callback cannot start a second session.
     */
    private volatile boolean brivitorInited = false;
    /**
     * Set by onGamePlayingSuccess. It gates play-time tracking, the background auto-exit, which
     * error report name is used, the mobile-data prompt and the back-press install prompt.
     */
    private volatile boolean playSuccessed = false;
    /**
     * Set when onStatusObject reports a play error. From then on ConnectivityReceiver does not
     * show the mobile-data prompt.
     */
    private volatile boolean playFailed = false;
    /**
     * Lets onStatusEnd report only the first delay sample of the session as "gond".
     */
    private boolean firstDelay = true;
    // 取得结束标志
    private AtomicBoolean endAcquiredFlag = new AtomicBoolean(false);
    /**
     * True between onStart and onStop. The delay display and the background exit timer depend on
     * it.
     */
    private boolean isForeground = false;
    /**
     * Newest-first delay samples. onStatusEnd inserts at index 0 and then removes the element at
     * index capacity, so the list never holds more than capacity entries.
     */
    private BoundedList<Integer> delayHistory = new BoundedList<>();
    /**
     * Set when the user is sent to system settings after a permanent denial. onPause turns it into
     * permissionRetry, so the next onResume checks the permissions again.
     */
    private boolean pausedForPermission = false;
    /**
     * Consumed by the first onResume after that pause.
     */
    private boolean permissionRetry = false;
    /**
     * Requested when the activity starts. onCreate may replace it with a longer copy that ends
     * with READ_PHONE_STATE.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * String resources naming permission groups for the failure text. It is not one entry per
     * permission: it starts with a single label covering both storage permissions.
     */
    private int[] permissionTexts = {R.string.gb_permission_sdcard};
    /**
     * Receives the permission results and either continues the start, asks again, or sends the
     * user to settings.
     */
    private PermissionService.PermissionResultListener permissionListener = new PermissionService.PermissionResultListener() {
        @Override
        public final void onPermissionsResult(String[] permissions, int[] grantResults) {
            // Every requested permission was granted, so the start continues with the network
            // check.
            if (PermissionHelper.isAllGranted(permissions, grantResults)) {
                // 授权完成
                CloudPhoneRunningActivity.this.checkPermissionsAndStart();
                return;
            }
            // Denied but not permanently: ask again, posted so it runs after this callback and
            // only if the activity is still alive then.
            if (!PermissionHelper.isPermanentlyDenied(CloudPhoneRunningActivity.access$28600(CloudPhoneRunningActivity.this),
                    permissions, grantResults)) {
                // 重新申请
                AppEnvironment.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (CloudPhoneRunningActivity.this.isDestroyedOrFinishing()) {
                            return;
                        }
                        PermissionHelper.requestPermissions(CloudPhoneRunningActivity.access$28700(CloudPhoneRunningActivity.this),
                                CloudPhoneRunningActivity.this.permissions, CloudPhoneRunningActivity.this.permissionListener);
                    }
                });
                return;
            }
            // Permanently denied: the group labels are joined with ", " (two labels become "A, B")
            // into the failure text shown with the settings guide.
            String joinedGroupString = ResourceStringJoiner.join(CloudPhoneRunningActivity.access$28800(CloudPhoneRunningActivity.this),
                    CloudPhoneRunningActivity.this.permissionTexts, ", ");
            PermissionHelper.showSettingsGuide(CloudPhoneRunningActivity.access$28900(CloudPhoneRunningActivity.this),
                    CloudPhoneRunningActivity.this.permissions,
                    CloudPhoneRunningActivity.this.getString(R.string.gb_permission_failed_text, joinedGroupString));
            // Marks the trip to settings, so onPause and onResume recheck the permissions when the
            // user comes back.
            CloudPhoneRunningActivity.access$23300(CloudPhoneRunningActivity.this);
        }
    };
    /**
     * Finishes the activity after a time in the background. tryScheduleBackNoOpsTimeout posts it,
     * and onStart and onDestroy remove it.
     */
    private Runnable noOpsTimeoutTask = new Runnable() {
        @Override
        public final void run() {
            if (!CloudPhoneRunningActivity.this.isDestroyedOrFinishing()) {
                ToastUtil2.showToast(CloudPhoneRunningActivity.access$29000(CloudPhoneRunningActivity.this),
                        R.string.gb_game_no_ops_timeout_quit_text, Toast.LENGTH_LONG);
                CloudPhoneRunningActivity.this.finish();
            }
        }
    };
    /**
     * Passed to UserIdProvider.login by access$24200 when the user is not logged in. Success
     * continues into initBrivitor and reports "gasl"; failure shows a toast, finishes 500 ms later
     * and reports "gafl".
     */
    private UserAccountService.LoginCallback logoutCallback = new UserAccountService.LoginCallback() {
        @Override
        public final void onSuccess(String userId) {
            AppEnvironment.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Forces the soft keyboard hidden for this window before the SDK starts.
                    CloudPhoneRunningActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    CloudPhoneRunningActivity.this.initBrivitor();
                    GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$24000(), "gasl", CloudPhoneRunningActivity.this.pkgName);
                }
            });
        }

        @Override
        public final void onFailure() {
            AppEnvironment.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CloudPhoneRunningActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    ToastUtil2.showToast(CloudPhoneRunningActivity.access$24000(), R.string.gb_login_failed, Toast.LENGTH_LONG).show();
                    CloudPhoneRunningActivity.this.uiHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            CloudPhoneRunningActivity.this.finish();
                        }
                    }, 500L);
                    GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$24000(), "gafl", CloudPhoneRunningActivity.this.pkgName);
                }
            });
        }
    };

    /**
     * Marks that a device acquire was requested and always returns true.
     */
    static boolean access$10200(CloudPhoneRunningActivity activity) {
        activity.acquireRequested = true;
        return true;
    }

    /**
     * Runs the full member lookup; on success it hands the member session's device to
     * handleDeviceAcquired.
     */
    static void access$10400(CloudPhoneRunningActivity activity) {
        activity.checkMemberInfo(true);
    }

    /**
     * Shows the formal-member timeout dialog in its entering-game wording.
     */
    static void access$11400(CloudPhoneRunningActivity activity) {
        activity.showGameTimeoutDialog(true);
    }

    static void access$14600(CloudPhoneRunningActivity activity, boolean checkMember) {
        activity.scheduleTimeouts(checkMember);
    }

    /**
     * Either hides the stream behind an error dialog without releasing the device, or finishes;
     * either way the reason is logged.
     */
    static void access$14700(CloudPhoneRunningActivity activity, boolean goBackground, String reason) {
        activity.finishWithError(goBackground, reason);
    }

    /**
     * Records that the user quit from the ad dialog and always returns true.
     */
    static boolean access$18000(CloudPhoneRunningActivity activity) {
        activity.userExited = true;
        return true;
    }

    /**
     * Member countdown, used by the remind callback when no more time was granted.
     */
    static void access$20500(CloudPhoneRunningActivity activity, int delay) {
        activity.startCountDown(delay, true);
    }

    /**
     * Play-timeout download dialog with reason 4 and the given error type.
     */
    static void access$21300(CloudPhoneRunningActivity activity, int type) {
        activity.showPlayTimeoutDialog(4, type);
    }

    /**
     * Remembers, for the whole process, that the mobile-data prompt was accepted.
     */
    static boolean access$21600() {
        mobileDataConfirmed = true;
        return true;
    }

    /**
     * Runs the once-only cleanup, optionally releasing the device.
     */
    static void access$22300(CloudPhoneRunningActivity activity, boolean releaseDevice) {
        activity.tryCleanUp(releaseDevice);
    }

    /**
     * Flags the settings round trip and always returns true.
     */
    static boolean access$23300(CloudPhoneRunningActivity activity) {
        activity.pausedForPermission = true;
        return true;
    }

    /**
     * Forwards every permission result, whatever its request code, to PermissionHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Gate after permissions. With no connection the network error screen opens; on connection
     * type 1 the game check runs at once; on any other type "gpr" is reported and the mobile-data
     * dialog may come first.
     */
    private void checkPermissionsAndStart() {
        int currentType = NetworkUtil2.getNetworkType(this);
        if (!NetworkUtil2.isConnected(this)) {
            ErrorRetryHelper.openNetworkError(this, pkgName, isRetry);
            return;
        }
        if (currentType != 1) {
            EventReporter.reportPkgEvent(this, "gpr", pkgName);
            View.OnClickListener neutralListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CloudPhoneRunningActivity.access$21600();
                    EventReporter.reportPkgEvent(CloudPhoneRunningActivity.access$29100(CloudPhoneRunningActivity.this), "gpro",
                            CloudPhoneRunningActivity.this.pkgName);
                    CloudPhoneRunningActivity.this.checkGameStatus();
                }
            };
            // When showDialogWithListener returns false, the check continues directly. When it
            // returns true, only the neutral button listener above reaches checkGameStatus from
            // here, after setting mobileDataConfirmed and reporting "gpro".
            if (!AdDialogHelper.showDialogWithListener(this, mobileDataConfirmed, neutralListener)) {
                checkGameStatus();
            }
            return;
        }
        checkGameStatus();
    }

    /**
     * Shows an ad first when ads before play are on and the game is not in member mode (MODE_THREE
     * - 1); otherwise initialises the SDK straight away.
     */
    private void startPlayFlow() {
        if (appSettings != null && appSettings.showAdBeforePlay
                && appSettings.playMode != AppSettingInfo.ModeConstants.MODE_THREE - 1) {
            dispatchAdOrPlay();
            return;
        }
        initBrivitor();
    }

    /**
     * Loads game info and settings on an I/O thread. Back on the UI thread it either launches a
     * locally installed copy, goes through the login gate, or starts the play flow. Failures split
     * into a missing game and a network error.
     */
    private void checkGameStatus() {
        new StringBuilder("checkGameStatus() pkg = ").append(pkgName);
        // Feature map later used by onStatusPair; it is rebuilt on every game check.
        moduleMap = new ActivityModuleMap(this);
        // Start of the whole launch; onStatusStart reports the time elapsed since here as "grtt".
        gameCheckTime = System.currentTimeMillis();
        BitmapLoader iconLoader = new BitmapLoader(this);
        GameInfo cachedGameInfo = GameManager.getInstance(AppEnvironment.appContext).getCachedGame(pkgName);
        // A cached icon is shown right away, before the fetch below finishes.
        if (cachedGameInfo != null && cachedGameInfo.iconUrl != null) {
            iconLoader.display(cachedGameInfo.iconUrl, appIcon, -1);
        }
        // 取得游戏信息
        EventBus2.ExecutorHolder2.INSTANCE.runIo(new Runnable() {
            @Override
            public final void run() {
                GameInfo theGameInfo = null;
                boolean isFetchSuccess = false;
                try {
                    // Queue launches reuse the game info stored with the queue entry instead of
                    // fetching it.
                    if (CloudPhoneRunningActivity.this.isFromQueue) {
                        QueueManager queueManager = QueueManager.getInstance(CloudPhoneRunningActivity.access$24000());
                        theGameInfo = queueManager.playInfo != null ? queueManager.playInfo.gameInfo : null;
                    } else {
                        theGameInfo = GameManager.getInstance(CloudPhoneRunningActivity.access$24000())
                                .fetchGame2(CloudPhoneRunningActivity.this.pkgName);
                    }
                    isFetchSuccess = true;
                } catch (IOException e) {}
                Object[] logArgs = {isFetchSuccess, theGameInfo};
                if (theGameInfo != null) {
                    // Assigned on the I/O thread; the UI runnable posted below reads it after this
                    // write.
                    CloudPhoneRunningActivity.this.gameInfo = theGameInfo;
                    // The settings may come back null, and the code below checks them before
                    // reading any field.
                    AppSettingInfo settings = AppApi.getAppSettings(
                            GameManager.getInstance(CloudPhoneRunningActivity.access$24000()).appContext, theGameInfo.gid);
                    new StringBuilder("checkGameStatus() appSettingInfo = ").append(settings);
                    CloudPhoneRunningActivity.this.appSettings = settings;
                    LoadingController controller = CloudPhoneRunningActivity.this.loadingController;
                    TextView tipsView = CloudPhoneRunningActivity.this.loadingTips;
                    AppSettingInfo currentSettings = CloudPhoneRunningActivity.this.appSettings;
                    // Tips from the settings replace the defaults only when the array is
                    // non-empty; otherwise loadTips supplies them. The tip rotation starts either
                    // way.
                    controller.progressView = tipsView;
                    if (currentSettings != null) {
                        String[] tips = currentSettings.loadingTips;
                        if (tips != null && tips.length > 0) {
                            controller.tips = tips;
                        } else {
                            controller.loadTips();
                        }
                    } else {
                        controller.loadTips();
                    }
                    controller.handler.post(controller.tipsRunnable);
                    // The report app key is a static shared value: it is set for member mode and
                    // cleared otherwise, so each launch overwrites the previous one.
                    if (CloudPhoneRunningActivity.this.appSettings != null) {
                        if (CloudPhoneRunningActivity.this.appSettings.playMode == AppSettingInfo.ModeConstants.MODE_THREE - 1) {
                            UrlSigner.sReportAppKey = GameBoxConfig.appKey;
                        } else {
                            UrlSigner.sReportAppKey = null;
                        }
                        // With IP reporting on, the unique id and plugin info are posted as an
                        // encrypted payload to the plugin endpoint, then the client IP is
                        // refreshed; with auth alone only the IP is refreshed. Exceptions from the
                        // post are printed and do not stop the launch.
                        if (CloudPhoneRunningActivity.this.appSettings.ipReportEnabled) {
                            UserSession session = UserSession.getInstance(CloudPhoneRunningActivity.access$24000());
                            Context context = session.context;
                            String pluginInfo = session.getDeviceInfo(true);
                            try {
                                JSONObject object = new JSONObject();
                                object.put("uid", DeviceUtil2.getUniqueId());
                                object.put("pi", pluginInfo);
                                UrlSigner.postText(context, GameBoxConfig.apiBaseUrl + "/yxht/plugin",
                                        PayloadBuilder.buildEncryptedPayload(object.toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            UserSession.getInstance(CloudPhoneRunningActivity.access$24000()).refreshClientIp();
                        } else if (CloudPhoneRunningActivity.this.appSettings.authRequired) {
                            UserSession.getInstance(CloudPhoneRunningActivity.access$24000()).refreshClientIp();
                        }
                        // "gpgt" records the play mode of this launch.
                        GameEventReporter.sendGameEventType(CloudPhoneRunningActivity.access$24000(), "gpgt",
                                CloudPhoneRunningActivity.this.pkgName, CloudPhoneRunningActivity.this.appSettings.playMode);
                    }
                    // UI work after a successful fetch runs on the handler thread.
                    CloudPhoneRunningActivity.this.uiHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (CloudPhoneRunningActivity.this.gameInfo.iconUrl != null) {
                                iconLoader.display(CloudPhoneRunningActivity.this.gameInfo.iconUrl,
                                        CloudPhoneRunningActivity.this.appIcon, -1);
                            }
                            FloatMenuView menuView = CloudPhoneRunningActivity.this.floatMenu;
                            Activity menuActivity = CloudPhoneRunningActivity.access$25600(CloudPhoneRunningActivity.this);
                            GameInfo menuGameInfo = CloudPhoneRunningActivity.this.gameInfo;
                            AppSettingInfo menuSettings = CloudPhoneRunningActivity.this.appSettings;
                            menuView.ownerActivity = menuActivity;
                            menuView.gameInfo = menuGameInfo;
                            menuView.actionListener = menuSettings;
                            Activity launchActivity = CloudPhoneRunningActivity.access$25700(CloudPhoneRunningActivity.this);
                            AppSettingInfo launchSettings = CloudPhoneRunningActivity.this.appSettings;
                            GameInfo launchGameInfo = CloudPhoneRunningActivity.this.gameInfo;
                            int launchedLocal = 0;
                            // 本地已安装时直接启动本地游戏
                            if (launchSettings != null && launchSettings.installGuideEnabled
                                    && PackageUtils.getPackageInfo(launchActivity, launchGameInfo.pkgName) != null
                                    && PackageUtils.launchPackage(launchActivity, launchGameInfo.pkgName)) {
                                (new Object[1])[0] = launchGameInfo.pkgName;
                                GameEventReporter.sendGameEvent(launchActivity, "gllg", launchGameInfo.pkgName);
                                launchActivity.finish();
                                launchedLocal = 1;
                            }
                            if (launchedLocal == 0) {
                                // Auth-required games and member-mode games must pass the login
                                // gate in access$24200 before play.
                                if (CloudPhoneRunningActivity.this.appSettings != null
                                        && (CloudPhoneRunningActivity.this.appSettings.authRequired
                                        || CloudPhoneRunningActivity.this.appSettings.playMode == AppSettingInfo.ModeConstants.MODE_THREE - 1)) {
                                    CloudPhoneRunningActivity.access$24200(CloudPhoneRunningActivity.this);
                                    return;
                                }
                                CloudPhoneRunningActivity.this.startPlayFlow();
                            }
                        }
                    });
                    return;
                }
                // Copied into a final local for use in the runnable below.
                boolean fetched = isFetchSuccess;
                CloudPhoneRunningActivity.this.uiHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        new StringBuilder("checkGameStatus() Can't get gameinfo! package = ")
                                .append(CloudPhoneRunningActivity.this.pkgName).append(", isFetchSuccess = ").append(fetched);
                        // The fetch worked but returned no game: finish with an error log. The
                        // fetch threw: show the retry screen. Both cases report "grige".
                        if (fetched) {
                            CloudPhoneRunningActivity.access$14700(CloudPhoneRunningActivity.this, false,
                                    "no game info for " + CloudPhoneRunningActivity.this.pkgName);
                        } else {
                            ErrorRetryHelper.openNetworkError(CloudPhoneRunningActivity.access$25800(CloudPhoneRunningActivity.this),
                                    CloudPhoneRunningActivity.this.pkgName, CloudPhoneRunningActivity.this.isRetry);
                        }
                        GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$25900(CloudPhoneRunningActivity.this), "grige",
                                CloudPhoneRunningActivity.this.pkgName);
                    }
                });
            }
        });
    }

    /**
     * Picks the ad source. Own ads are used when the source is TYPE_OWN and own ads are on;
     * original ads when the source is TYPE_ORIGINAL, original ads are on and an ad unit exists;
     * otherwise the prompt fallback. It dereferences appSettings, so callers must have settings.
     */
    final void dispatchAdOrPlay() {
        if (appSettings.adSource == AppSettingInfo.ShareType.TYPE_OWN.ordinal() && appSettings.ownAdEnabled) {
            showOwnAd();
            return;
        }
        if (appSettings.adSource == AppSettingInfo.ShareType.TYPE_ORIGINAL.ordinal() && appSettings.originalAdEnabled
                && AdManager.getInstance(AppEnvironment.appContext).hasAdUnitId()) {
            showExcitationAd();
            return;
        }
        showPlayPromptOrAd();
    }

    /**
     * With showAdBeforePlay set, play starts without an ad here; otherwise
     * AdDialogHelper.showAdDialog is opened.
     */
    private void showPlayPromptOrAd() {
        if (appSettings.showAdBeforePlay) {
            initBrivitor();
            return;
        }
        AdDialogHelper.showAdDialog(this, appSettings, true, pkgName);
    }

    /**
     * Post-play work: the recorder starts after 800 ms, login is reported to the cloud side when
     * IP reporting or auth is on, and the hint dialogs plus the download or member guide are
     * queued on the handler.
     */
    private void scheduleAfterPlayTasks() {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                RecorderControl.initRecorder();
            }
        }, 800L);
        if (appSettings.ipReportEnabled || appSettings.authRequired) {
            UserSession.getInstance(this).reportCloudLogin(gameInfo);
        }
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                // access$24300 queues the backup and account-exception dialogs; access$24600
                // schedules the download guide or the member guide and refresh timer.
                CloudPhoneRunningActivity.access$24300(CloudPhoneRunningActivity.this);
                CloudPhoneRunningActivity.access$24600(CloudPhoneRunningActivity.this);
            }
        });
    }

    private void showOwnAd() {
        initAdData(AppSettingInfo.ShareType.TYPE_OWN, AdRequester.AdRequestType.TYPE_AD_COMMON);
    }

    /**
     * Calls refreshIfExpired with the excitation time range, then isWithinLimit with adPlayTime;
     * that result selects which ad type is requested.
     */
    private void showExcitationAd() {
        AdManager.getInstance(AppEnvironment.appContext).refreshIfExpired(appSettings.excitationTimeRange);
        boolean isInExcitationTime = AdManager.getInstance(AppEnvironment.appContext).isWithinLimit(appSettings.adPlayTime);
        // With mixed ads, an excitation ad is requested only when the limit check passed,
        // excitationInTime is set and excitation ads are on; otherwise a common ad. Without
        // mixing, an excitation ad is requested if enabled, else the prompt fallback runs.
        if (appSettings.mixedAdEnabled) {
            if (isInExcitationTime && appSettings.excitationInTime && appSettings.excitationAdEnabled) {
                initAdData(AppSettingInfo.ShareType.TYPE_ORIGINAL, AdRequester.AdRequestType.TYPE_AD_EXCITATION);
            } else {
                initAdData(AppSettingInfo.ShareType.TYPE_ORIGINAL, AdRequester.AdRequestType.TYPE_AD_COMMON);
            }
        } else if (appSettings.excitationAdEnabled) {
            initAdData(AppSettingInfo.ShareType.TYPE_ORIGINAL, AdRequester.AdRequestType.TYPE_AD_EXCITATION);
        } else {
            showPlayPromptOrAd();
        }
        // "pciz" is reported whenever the limit check passed, whichever branch ran.
        if (isInExcitationTime) {
            GameEventReporter.sendGameEvent(this, "pciz", pkgName);
        }
    }

    /**
     * Binds the views, reads the launch extras, sizes the shared executors, reports the launch and
     * requests permissions. The rest of the launch continues from permissionListener.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        startElapsed = SystemClock.elapsedRealtime();
        setContentView(R.layout.gb_activity_cloudphone_running);
        pkgName = IntentExtras.getStringExtra(getIntent(), "extra.params");
        isRetry = IntentExtras.getBooleanExtra(getIntent(), "extra.retry");
        // A retry opens without a transition animation.
        if (isRetry) {
            overridePendingTransition(0, 0);
        }
        int requestedOrientation = IntentExtras.getIntExtra(getIntent(), "extra.orientation");
        // -1 means no orientation was passed, so the current one is left unchanged.
        if (requestedOrientation != -1) {
            setRequestedOrientation(requestedOrientation);
        }
        isFromQueue = IntentExtras.getBooleanExtra(getIntent(), "extra.from");
        loadingLayout = (ViewGroup) findViewById(R.id.loading_ll);
        appIcon = (ImageView) findViewById(R.id.loading_app_icon);
        loadingText = (TextView) findViewById(R.id.loading_txt);
        loadingTips = (TextView) findViewById(R.id.loading_tips);
        floatMenu = (FloatMenuView) findViewById(R.id.float_menu);
        container = (FrameLayout) findViewById(R.id.container);
        floatMenu.setMenuOperate(this);
        countDownRing = (CountDownRingView) findViewById(R.id.time_count);
        floatGuide = (FloatGuideView) findViewById(R.id.download_floating_panel);
        accountPanel = (FrameLayout) findViewById(R.id.account_pannel);
        loadingView = (NewLoadingView) findViewById(R.id.circle_loading);
        // The cards start hidden; timers and callbacks reveal them later.
        downloadCard = findViewById(R.id.download_card);
        downloadCard.setVisibility(View.GONE);
        playAdCard = findViewById(R.id.play_ad_card);
        playAdCard.setVisibility(View.GONE);
        feedbackCard = findViewById(R.id.feedback_card);
        feedbackCard.setVisibility(View.GONE);
        topToast = findViewById(R.id.top_toast);
        if (topToast != null) {
            topToast.setVisibility(View.GONE);
        }
        EventBus2.ExecutorHolder2 executors = EventBus2.ExecutorHolder2.INSTANCE;
        // Core and maximum sizes are set equal, so both pools become fixed at max(4, cores / 2): 8
        // cores give 4 threads, 12 cores give 6. The executors are shared singletons, so the size
        // also applies outside this screen.
        int processors = Runtime.getRuntime().availableProcessors() / 2;
        int corePoolSize = Math.max(4, processors);
        executors.ioPool.setCorePoolSize(corePoolSize);
        executors.ioPool.setMaximumPoolSize(corePoolSize);
        int corePoolSize2 = Math.max(4, processors);
        executors.cpuPool.setCorePoolSize(corePoolSize2);
        executors.cpuPool.setMaximumPoolSize(corePoolSize2);
        // Created before any code that posts to it; every runnable and message posted later goes
        // through this handler.
        uiHandler = new WeakHandler2(this);
        playTimer = new TimeTracer("PlayTime");
        delayRecorder = new PauseState();
        loadingController = new LoadingController(this);
        String pkg = pkgName;
        // Reports the launch as "prpgp" with the package, time, BSSID, device id, network type
        // and, when logged in, the user id. A JSON failure just skips the report.
        try {
            JSONObject jsonData = new JSONObject();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("pkg", pkg);
            jsonObj.put("t", System.currentTimeMillis());
            jsonObj.put("bssid", WifiUtil.getBssid(this));
            jsonObj.put("cuid", DeviceUtil2.getUniqueId());
            jsonObj.put("net", NetworkUtil2.getNetworkType(this));
            String userId = UserIdProvider.getUserId(this);
            if (!TextUtils.isEmpty(userId)) {
                jsonObj.put("userId", userId);
            }
            jsonData.put("prpgp", jsonObj);
            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(this).report("game", jsonData);
        } catch (JSONException e) {}
        // Starts the progress animation on the loading text.
        loadingController.loadingTipsView = loadingText;
        loadingController.handler.post(loadingController.progressRunnable);
        EventTracker tracker = GameBoxManager.getEventTracker();
        if (tracker != null) {
            tracker.openEvent(this, pkgName);
        }
        // Permissions are only requested while the activity is still alive, and the rest of the
        // launch waits on their result.
        if (!isDestroyedOrFinishing()) {
            // 申请权限
            if (GameBoxManager.isEnabled()) {
                int len = permissions.length;
                String[] tmpPermissions = new String[len + 1];
                for (int i = 0; i < len; i++) {
                    tmpPermissions[i] = permissions[i];
                }
                tmpPermissions[len] = "android.permission.READ_PHONE_STATE";
                permissions = tmpPermissions;
                int[] tmpTexts = permissionTexts;
                int tmpText = R.string.gb_permission_phone_state;
                int textLen = tmpTexts.length;
                int[] newTexts = new int[textLen + 1];
                for (int i = 0; i < textLen; i++) {
                    newTexts[i] = tmpTexts[i];
                }
                newTexts[textLen] = tmpText;
                permissionTexts = newTexts;
            }
            PermissionHelper.requestPermissions(this, permissions, permissionListener);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Reached from login, ad dismissal, the ad back key, the ad fallbacks and startPlayFlow. Once
     * a device has started the cloud phone, further calls only log a warning.
     */
    private void initBrivitor() {
        if (!brivitorInited) {
            playInitPending = false;
            PlaySdkManager.init(getApplication(), this, false);
            return;
        }
        LogUtil2.logError("INIT-WARNING", "multi initBrivitor!");
    }

    /**
     * Runs at most once. It releases the SDK, reports the play time and the recorded delays, and,
     * when asked and possible, disconnects the device on an I/O thread.
     */
    private void tryCleanUp(boolean releaseDevice) {
        String.format("tryCleanUp() releaseDevice? %b, mEndAcquired? %b", Boolean.valueOf(releaseDevice),
                Boolean.valueOf(endAcquiredFlag.get()));
        // Only the first caller gets through, so finishWithError followed by onDestroy does not
        // release twice.
        if (endAcquiredFlag.compareAndSet(false, true)) {
            PlaySdkManager.release();
            // These reports are made only for game sessions that actually started playing.
            if (deviceKind == DeviceInfo.DeviceKind.GAME && playSuccessed) {
                // 游戏运行时长
                long playTime = playTimer.stop();
                // A zero time or a quit from the ad dialog skips "grt".
                if (playTime > 0L && !userExited) {
                    GameEventReporter.sendGameEventTime(this, "grt", pkgName, playTime);
                }
                // 延迟
                this.delayRecorder.pause();
                // The history is copied after pause(), so the report is built from a snapshot.
                PauseState recorder = this.delayRecorder;
                Object[] logArgs = {recorder.history.size(), recorder.history};
                List delayRecordList = new ArrayList<>(recorder.history);
                int maxCount;
                // gameDelayMaxReport caps the report; with no settings the cap is 0 and nothing is
                // sent.
                if (appSettings != null) {
                    maxCount = appSettings.gameDelayMaxReport;
                } else {
                    maxCount = 0;
                }
                Object[] logArgs1 = {delayRecordList.size(), maxCount};
                if (!delayRecordList.isEmpty()) {
                    String pkg = pkgName;
                    if (maxCount > 0) {
                        try {
                            JSONObject jsonData = new JSONObject();
                            JSONObject jsonObj = new JSONObject();
                            // Keeps the oldest samples. With 50 records and a cap of 20, entries 0
                            // to 19 are sent, st is the time of entry 0 and et the time of entry
                            // 19.
                            if (delayRecordList.size() > maxCount) {
                                delayRecordList = delayRecordList.subList(0, maxCount);
                            }
                            // Entries are Pair<Long time, Integer delay>, as added by the
                            // onStatusEnd runnable.
                            long startTime = (Long) ((Pair) delayRecordList.get(0)).first;
                            long endTime = (Long) ((Pair) delayRecordList.get(delayRecordList.size() - 1)).first;
                            JSONArray delayArr = GameEventReporter.pairsToJsonArray(delayRecordList);
                            // An empty package is reported as "home".
                            jsonObj.put("pkg", TextUtils.isEmpty(pkg) ? "home" : pkg);
                            jsonObj.put("delays", delayArr);
                            jsonObj.put("cuid", DeviceUtil2.getUniqueId());
                            jsonObj.put("st", startTime);
                            jsonObj.put("et", endTime);
                            String userId = UserIdProvider.getUserId(this);
                            if (!TextUtils.isEmpty(userId)) {
                                jsonObj.put("userId", userId);
                            }
                            jsonData.put("grdl", jsonObj);
                            LibConfig.ensureConfigured();
                            RealtimeReporter.getInstance(this).report("game", jsonData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // 释放设备
            if (releaseDevice && deviceKind == DeviceInfo.DeviceKind.GAME && this.gameInfo != null && deviceInfo != null) {
                EventTracker tracker = GameBoxManager.getEventTracker();
                if (tracker != null) {
                    // The tracker gets the package, whether play started, and the total tracked
                    // play time.
                    tracker.recordEvent(pkgName, playSuccessed, playTimer.getTotalTime());
                }
                GameManager gameManager = GameManager.getInstance(this);
                GameInfo releasedGameInfo = this.gameInfo;
                EventBus2.ExecutorHolder2.INSTANCE.runIo(new DisconnectRunnable(gameManager, releasedGameInfo));
            }
        }
    }

    /**
     * Re-arms every play timer from the remaining time in seconds. It cancels messages 2, 3, 4, 7
     * and 8, works out the remaining time from member info or the game quota, then schedules the
     * reminders, cards, ads and the final timeout.
     */
    private void scheduleTimeouts(boolean checkMember) {
        // 取消所有计时相关操作
        uiHandler.removeMessages(3);
        uiHandler.removeMessages(2);
        uiHandler.removeMessages(4);
        uiHandler.removeMessages(7);
        uiHandler.removeMessages(8);
        if (appSettings != null) {
            long timeout;
            // Member mode: experience members use tyTimeRemain, formal members use timeRemain, and
            // any other member type has no time left.
            if (appSettings.playMode == AppSettingInfo.ModeConstants.MODE_THREE - 1) {
                if (memberInfo.type == MemberInfo.MemberType.EXPERIENCE) {
                    new StringBuilder("experience play effectTime = ").append(memberInfo.tyTimeRemain);
                    timeout = memberInfo.tyTimeRemain;
                } else if (memberInfo.type == MemberInfo.MemberType.FORMAL) {
                    new StringBuilder("member play effectTime = ").append(memberInfo.timeRemain);
                    timeout = memberInfo.timeRemain;
                } else {
                    timeout = 0L;
                }
                Message msg3 = uiHandler.obtainMessage(3);
                int timeoutTips;
                // The member reminder fires 300 s before the end for experience members and 1800 s
                // before it for formal members. With checkMember set, a toast also shows the
                // remaining time when more than that threshold is left.
                if (memberInfo.type == MemberInfo.MemberType.EXPERIENCE) {
                    if (timeout > 300L && checkMember) {
                        ToastHelper.showTimeToast(AppEnvironment.appContext, this.topToast,
                                R.string.gb_member_experience_time_tips, timeout, false);
                    }
                    timeoutTips = 300;
                } else if (memberInfo.type == MemberInfo.MemberType.FORMAL) {
                    // Formal members with 86400 s or more get the MemberToastRunnable banner
                    // instead of the time toast.
                    if (timeout >= 86400L && checkMember) {
                        View toastView = this.topToast;
                        if (toastView != null) {
                            AppEnvironment.runOnUiThread(new MemberToastRunnable(toastView));
                        }
                    } else if (timeout > 1800L && checkMember) {
                        ToastHelper.showMemberToast(AppEnvironment.appContext, this.topToast, timeout);
                    }
                    timeoutTips = 1800;
                } else {
                    timeoutTips = 0;
                }
                // Worked example: a formal member with 2000 s left gets message 3 with arg1 1800
                // after 200000 ms. With 1000 s left and checkMember set, the reminder runs at once
                // with 1000.
                if (timeoutTips > 0) {
                    long tipsSeconds = timeoutTips;
                    if (timeout > tipsSeconds) {
                        msg3.arg1 = timeoutTips;
                        uiHandler.sendMessageDelayed(msg3, (timeout - tipsSeconds) * 1000L);
                    } else if (checkMember) {
                        remindMemberTime((int) timeout, false);
                    }
                }
            } else {
                // Non-member quota: the reward service's count is used when it is non-negative,
                // otherwise totalTime - usedTime, and the result is clamped to zero.
                String type = "unknown";
                GameInfo currentGameInfo = this.gameInfo;
                RewardService rewardService = GameBoxManager.getRewardService();
                if (rewardService == null || (timeout = rewardService.getRewardCount(this, currentGameInfo.pkgName,
                        currentGameInfo.usedTime)) < 0L) {
                    timeout = currentGameInfo.totalTime - currentGameInfo.usedTime;
                }
                Object[] logArgs = {currentGameInfo.pkgName, timeout};
                if (timeout < 0L) {
                    timeout = 0L;
                }
                // Download mode (MODE_TWO - 1) shows the download card after downloadCardDelay
                // seconds, but only when that delay is positive and shorter than the remaining
                // time.
                if (appSettings.playMode == AppSettingInfo.ModeConstants.MODE_TWO - 1) {
                    type = "download";
                    if (appSettings.downloadEnabled && appSettings.downloadCardDelay > 0
                            && appSettings.downloadCardDelay < timeout) {
                        uiHandler.sendEmptyMessageDelayed(7, appSettings.downloadCardDelay * 1000L);
                    }
                } else if (appSettings.playMode == AppSettingInfo.ModeConstants.MODE_ONE - 1) {
                    type = "common";
                    if (appSettings.playAdEnabled && appSettings.playAdInterval > 0 && appSettings.playAdDuration > 0
                            && appSettings.playAdInterval < timeout) {
                        int delay = appSettings.playAdInterval - appSettings.playAdDuration;
                        if (delay > 0) {
                            uiHandler.sendEmptyMessageDelayed(8, delay * 1000L);
                        }
                    }
                }
                Object[] logArgs1 = {type, timeout};
            }
            // The play-time reminder comes 30 s before the end: with 100 s left, message 2 (arg1
            // 30) arrives after 70000 ms. With 3 to 30 s left the reminder runs now; at 2 s or
            // less there is none.
            Message msg2 = uiHandler.obtainMessage(2);
            if (timeout > 30L) {
                msg2.arg1 = 30;
                uiHandler.sendMessageDelayed(msg2, (timeout - 30L) * 1000L);
            } else if (timeout > 2L) {
                remindPlayTime((int) timeout, false);
            }
            // Message 4 ends play when the time runs out; a negative member time skips it.
            if (timeout >= 0L) {
                uiHandler.sendEmptyMessageDelayed(4, timeout * 1000L);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to the foreground cancels the pending background exit.
        isForeground = true;
        if (noOpsTimeoutTask != null) {
            uiHandler.removeCallbacks(noOpsTimeoutTask);
        }
    }

    @Override
    protected void onResume() {
        // Picks up the flows that took the user away from the screen: the settings round trip, the
        // pre-play common ad, the member center, and play timing.
        super.onResume();
        // 权限申请处理
        if (permissionRetry) {
            // Still missing after returning from settings: the failure text is shown,
            // CloudPhoneRunningActivity$37 runs after 3000 ms and "gripe" is reported.
            permissionRetry = false;
            if (!PermissionHelper.hasPermissions(this, permissions)) {
                String joinedGroupString = ResourceStringJoiner.join(this, permissionTexts, ", ");
                ToastUtil2.showTextToast(this, getString(R.string.gb_permission_failed_text, joinedGroupString), 1).show();
                uiHandler.postDelayed(new CloudPhoneRunningActivity$37(this), 3000L);
                GameEventReporter.sendGameEvent(this, "gripe", pkgName);
            } else {
                checkPermissionsAndStart();
            }
        }
        // After a common pre-play ad, play starts only when the dialog was dismissed and
        // AdManager.fetching is true. Both are reset first, so this happens once.
        if (appSettings != null && appSettings.showAdBeforePlay && adInfo != null
                && adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_COMMON) {
            boolean adCompleted = AdManager.getInstance(AppEnvironment.appContext).fetching;
            if (adDialogDismissed && adCompleted) {
                adDialogDismissed = false;
                AdManager.getInstance(AppEnvironment.appContext).fetching = false;
                initBrivitor();
            }
        }
        // Back from the member center in member mode. If a countdown was running, formal members
        // get 30 s deducted with CloudPhoneRunningActivity$18 as callback and experience members
        // are queried again with $19. Otherwise member info is refreshed, as an initial lookup
        // when none is held yet.
        if (appSettings != null && appSettings.playMode == AppSettingInfo.ModeConstants.MODE_THREE - 1
                && TokenManager.getInstance(AppEnvironment.appContext).memberCenterOpened) {
            TokenManager.getInstance(AppEnvironment.appContext).memberCenterOpened = false;
            if (timeoutPending) {
                timeoutPending = false;
                if (memberInfo != null) {
                    if (memberInfo.type == MemberInfo.MemberType.FORMAL) {
                        CloudPhoneRunningActivity$18 formalCallback = new CloudPhoneRunningActivity$18(this);
                        TokenManager.getInstance(AppEnvironment.appContext).reduceRemainTime(pkgName, 30L, false, false,
                                formalCallback);
                    } else if (memberInfo.type == MemberInfo.MemberType.EXPERIENCE) {
                        TokenManager.getInstance(AppEnvironment.appContext).queryMemberInfo(pkgName,
                                new CloudPhoneRunningActivity$19(this));
                    }
                }
            } else {
                checkMemberInfo(memberInfo == null);
            }
        }
        // Play time only accumulates after play has started.
        if (playSuccessed) {
            playTimer.start();
        }
        String.format("onResume() mPlaySuccessed? %b", Boolean.valueOf(playSuccessed));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause right after the settings guide is the trip to settings, so onResume is told to
        // recheck.
        if (pausedForPermission) {
            pausedForPermission = false;
            permissionRetry = true;
        }
        // Stops play timing while the activity is not in front; onResume restarts it once play has
        // succeeded.
        playTimer.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
        if (lowPingToast != null) {
            lowPingToast.cancel();
        }
        // 游戏成功开始后开始倒计时，超过一段时间即退出
        tryScheduleBackNoOpsTimeout();
    }

    /**
     * Schedules noOpsTimeoutTask only when the screen is in the background after play started,
     * removing any earlier schedule first. The delay is backgroundTimeout seconds (60 gives 60000
     * ms), or 180000 ms when that setting is missing or not positive.
     */
    private void tryScheduleBackNoOpsTimeout() {
        String.format("tryScheduleBackNoOpsTimeout() mIsForeground = %b, mPlaySuccessed = %s", Boolean.valueOf(isForeground),
                Boolean.valueOf(playSuccessed));
        if (!isForeground && playSuccessed) {
            uiHandler.removeCallbacks(noOpsTimeoutTask);
            if (appSettings != null && appSettings.backgroundTimeout > 0L) {
                uiHandler.postDelayed(noOpsTimeoutTask, appSettings.backgroundTimeout * 1000L);
                String.format("tryScheduleBackNoOpsTimeout() schedule finish after %d ms",
                        Long.valueOf(appSettings.backgroundTimeout * 1000L));
                return;
            }
            uiHandler.postDelayed(noOpsTimeoutTask, 180000L);
            String.format("tryScheduleBackNoOpsTimeout() schedule finish after %d ms", Long.valueOf(180000L));
        }
    }

    @Override
    public final void onErrorCleared() {
        // Member games need memberAllVersions or API 21 or higher; older devices get a dialog
        // whose dismissal is handled by DialogActions$7.
        if (appSettings != null && appSettings.playMode == AppSettingInfo.ModeConstants.MODE_THREE - 1) {
            if (appSettings.memberAllVersions) {
                acquireDeviceAfterCheck();
                return;
            }
            // 5.0以上可以直接进入会员游戏
            if (Build.VERSION.SDK_INT >= 21) {
                acquireDeviceAfterCheck();
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    Activity activity = CloudPhoneRunningActivity.access$26200(CloudPhoneRunningActivity.this);
                    CustomDialog dialog = new CustomDialog(activity);
                    dialog.setTitle(R.string.gb_common_dlg_title);
                    dialog.setMessageRes(R.string.gb_member_unsupport_desc);
                    dialog.setCancelButton(R.string.gb_game_acquire_device_failed_exit, null);
                    dialog.setOnDismissListener(new DialogActions$7(activity));
                    DialogQueue.show(dialog, DialogQueue.DialogPriority.EXCLUDE_OTHER);
                }
            });
            return;
        }
        // A queue launch whose queued device already carries a token goes straight to that device;
        // otherwise CloudPhoneRunningActivity$34 runs on the I/O pool.
        DeviceInfo queuedDevice = QueueManager.getInstance(AppEnvironment.appContext).getDeviceInfo();
        if (isFromQueue && queuedDevice != null && queuedDevice.token != null) {
            handleDeviceAcquired(QueueManager.getInstance(AppEnvironment.appContext).getDeviceInfo());
            return;
        }
        (new Object[1])[0] = acquireRequested;
        EventBus2.ExecutorHolder2.INSTANCE.runIo(new CloudPhoneRunningActivity$34(this));
    }

    /**
     * Reports "gemp", then requests a token. A non-empty token leads to the full member lookup; an
     * empty or null token leads to the failure dialog and "gmtf".
     */
    private void acquireDeviceAfterCheck() {
        GameEventReporter.sendGameEvent(AppEnvironment.appContext, "gemp", gameInfo.pkgName);
        TokenManager.getInstance(AppEnvironment.appContext).requestToken(new TokenManager.TokenCallback() {
            @Override
            public final void onToken(String token) {
                if (!TextUtils.isEmpty(token)) {
                    CloudPhoneRunningActivity.access$10400(CloudPhoneRunningActivity.this);
                    return;
                }
                CloudPhoneRunningActivity.this.showAcquireFailDialog();
                GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$24000(), "gmtf",
                        CloudPhoneRunningActivity.this.gameInfo.pkgName);
            }
        });
    }

    /**
     * Queries member info and acts on its type. isInit decides between starting the member session
     * with its device and only updating the timers during play.
     */
    private void checkMemberInfo(boolean isInit) {
        TokenManager.getInstance(AppEnvironment.appContext).queryMemberInfo(pkgName, new TokenManager.MemberInfoCallback() {
            @Override
            public final void onResult(MemberInfo result) {
                new StringBuilder("onMemberInfoResult: ").append(result);
                // A null result means the lookup failed: failure dialog and "gmif".
                if (result != null) {
                    // Types that cannot play: experience timeout or expiry shows the member
                    // timeout dialog, formal timeout or expiry the game timeout dialog, and any
                    // other type is ignored.
                    if (result.type != MemberInfo.MemberType.FORMAL && result.type != MemberInfo.MemberType.EXPERIENCE) {
                        if (result.type == MemberInfo.MemberType.EXPERIENCE_TIME_OUT
                                || result.type == MemberInfo.MemberType.EXPERIENCE_EXPIRED) {
                            CloudPhoneRunningActivity.this.showMemberTimeoutDialog();
                            return;
                        }
                        if (result.type == MemberInfo.MemberType.FORMAL_TIME_OUT
                                || result.type == MemberInfo.MemberType.FORMAL_EXPIRED) {
                            CloudPhoneRunningActivity.access$11400(CloudPhoneRunningActivity.this);
                            return;
                        }
                    } else {
                        // A playing member without a device session cannot start: failure dialog
                        // and "gmins".
                        if (result.padSession == null) {
                            CloudPhoneRunningActivity.this.showAcquireFailDialog();
                            GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$24000(), "gmins",
                                    CloudPhoneRunningActivity.this.gameInfo.pkgName);
                            return;
                        }
                        // First lookup: record the member, start a new Stopwatch and launch with
                        // the member's device.
                        if (isInit) {
                            CloudPhoneRunningActivity.this.appSettings.formalMember = result.type == MemberInfo.MemberType.FORMAL;
                            CloudPhoneRunningActivity.this.memberInfo = result;
                            CloudPhoneRunningActivity.this.memberTimer = new Stopwatch();
                            CloudPhoneRunningActivity.this.handleDeviceAcquired(result.padSession);
                            return;
                        }
                        // The type changed during play, or no member was held: adopt the new one,
                        // re-arm the timers with toasts, and hide the float guide on the UI
                        // thread.
                        if (CloudPhoneRunningActivity.this.memberInfo == null
                                || CloudPhoneRunningActivity.this.memberInfo.type != result.type) {
                            CloudPhoneRunningActivity.this.appSettings.formalMember = result.type == MemberInfo.MemberType.FORMAL;
                            CloudPhoneRunningActivity.this.memberInfo = result;
                            CloudPhoneRunningActivity.access$14600(CloudPhoneRunningActivity.this, true);
                            // 更新悬浮窗
                            CloudPhoneRunningActivity.this.uiHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    CloudPhoneRunningActivity.this.floatGuide.hide();
                                }
                            });
                            return;
                        }
                        // Same type: only a formal member who gained time is adopted and the
                        // timers re-armed; anything else keeps the current state.
                        if (result.type == MemberInfo.MemberType.FORMAL
                                && result.timeRemain > CloudPhoneRunningActivity.this.memberInfo.timeRemain) {
                            CloudPhoneRunningActivity.this.appSettings.formalMember = true;
                            CloudPhoneRunningActivity.this.memberInfo = result;
                            CloudPhoneRunningActivity.access$14600(CloudPhoneRunningActivity.this, true);
                            return;
                        }
                    }
                } else {
                    CloudPhoneRunningActivity.this.showAcquireFailDialog();
                    GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$24000(), "gmif",
                            CloudPhoneRunningActivity.this.gameInfo.pkgName);
                }
            }
        });
    }

    // 显示游戏超时，立即退出或延长按钮
    private void showGameTimeoutDialog(boolean isEnter) {
        // Shows the formal-member timeout dialog on the UI thread. isEnter selects the wording for
        // a timeout found while entering. The dialog is kept in expireDialog and "gmftos" is
        // reported.
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (CloudPhoneRunningActivity.this.isDestroyedOrFinishing()) {
                    return;
                }
                // Cleared so that onResume does not settle the same timeout again after the member
                // center.
                CloudPhoneRunningActivity.this.timeoutPending = false;
                CloudPhoneRunningActivity activity = CloudPhoneRunningActivity.this;
                Activity dialogActivity = CloudPhoneRunningActivity.access$26300(CloudPhoneRunningActivity.this);
                GameInfo currentGameInfo = CloudPhoneRunningActivity.this.gameInfo;
                AppSettingInfo currentSettings = CloudPhoneRunningActivity.this.appSettings;
                CustomDialog dialog = new CustomDialog(dialogActivity);
                dialog.setTitle(R.string.gb_member_game_timeout_dialog_title);
                if (isEnter) {
                    dialog.setMessageRes(R.string.gb_member_game_timeout_dialog_desc_enter);
                } else {
                    dialog.setMessageRes(R.string.gb_member_game_timeout_dialog_desc);
                }
                dialog.setCancelButton(R.string.gb_member_timeout_dialog_exit,
                        new DialogActions$4(dialogActivity, currentGameInfo));
                dialog.setOkButton(R.string.gb_member_timeout_dialog_continue,
                        new DialogActions$5(dialogActivity, currentGameInfo, currentSettings));
                dialog.setOkTextColor(R.color.gb_dialog_ok_btn);
                dialog.setBackKeyAction(new DialogActions$6(dialog, dialogActivity, currentGameInfo));
                activity.expireDialog = dialog;
                DialogQueue.show(CloudPhoneRunningActivity.this.expireDialog, DialogQueue.DialogPriority.EXCLUDE_OTHER);
                GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$27000(CloudPhoneRunningActivity.this), "gmftos",
                        CloudPhoneRunningActivity.this.pkgName);
            }
        });
    }

    @Override
    public final void onErrorDetail(int errorCode, String message) {
        // 1005登录token过期，尝试一次重新初始化
        if (errorCode == 1005 && !relogged) {
            relogged = true;
            // The re-init on error 1005 calls PlaySdkManager directly and so does not pass through
            // the brivitorInited check in initBrivitor.
            boolean playNow = !playInitPending;
            // playNow is the inverse of playInitPending, so after initBrivitor has cleared that
            // flag the re-init passes true.
            PlaySdkManager.init(getApplication(), this, playNow);
            return;
        }
        // Other errors, and a second 1005, are reported as "grise" with code and message; then
        // CloudPhoneRunningActivity$48 runs on the UI thread.
        String pkg = pkgName;
        try {
            JSONObject jsonData = new JSONObject();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("pkg", pkg);
            jsonObj.put("cuid", DeviceUtil2.getUniqueId());
            jsonObj.put("error", errorCode);
            if (!TextUtils.isEmpty(message)) {
                jsonObj.put("msg", message);
            }
            jsonData.put("grise", jsonObj);
            // userId is added after jsonObj was placed in jsonData; org.json keeps the reference,
            // so it is still sent.
            String userId = UserIdProvider.getUserId(this);
            if (!TextUtils.isEmpty(userId)) {
                jsonObj.put("userId", userId);
            }
            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(this).report("game", jsonData);
        } catch (JSONException e) {}
        uiHandler.post(new CloudPhoneRunningActivity$48(this));
    }

    @Override
    public final void onStatusObject(NetState netState) {
        // The report name depends on the phase: "prgpb" after play started, "prgcf" before. Both
        // dereference deviceInfo.
        if (deviceKind == DeviceInfo.DeviceKind.GAME) {
            if (playSuccessed) {
                EventReporter.reportPlayError(this, "game", "prgpb", pkgName, deviceInfo.deviceId, netState);
            } else {
                EventReporter.reportPlayError(this, "game", "prgcf", pkgName, deviceInfo.deviceId, netState);
            }
        }
        String.format("onGamePlayingError() retry? %b, networkType = %d", Boolean.TRUE,
                Integer.valueOf(NetworkUtil2.getNetworkType(this)));
        // From here on, ConnectivityReceiver no longer shows the mobile-data prompt.
        playFailed = true;
        // 游戏失败后当前设备即不可用
        GameManager.getInstance(AppEnvironment.appContext).setCurrentGame(gameInfo);
        // Recovery continues in CloudPhoneRunningActivity$33 on the UI thread.
        uiHandler.post(new CloudPhoneRunningActivity$33(this));
    }

    @Override
    public final void onStatusNamed(String message, int type) {
        new StringBuilder("onConnectSuccess msg = ").append(message).append("  type = ").append(type);
        // Only a connect of type 1 counts as success, and only while play has not yet succeeded.
        if (!playSuccessed && type == 1) {
            onGamePlayingSuccess();
        }
    }

    @Override
    public final void onStatusStart() {
        // Whichever of this and onStatusNamed comes first triggers success; the flag stops a
        // second run.
        if (!playSuccessed) {
            onGamePlayingSuccess();
        }
        // Reports the time since the fragment launch ("glgt") and since the game check began
        // ("grtt"), then pings startReportUrls on the CPU pool. appSettings must be set here.
        GameEventReporter.sendGameEventTime(this, "glgt", pkgName, System.currentTimeMillis() - playLaunchTime);
        GameEventReporter.sendGameEventTime(this, "grtt", pkgName, System.currentTimeMillis() - gameCheckTime);
        String[] startReportUrls = appSettings.startReportUrls;
        String pkg = pkgName;
        EventBus2.ExecutorHolder2.INSTANCE.runCpu(new PingReportTask(startReportUrls, pkg, this));
    }

    @Override
    public final void onStatusEnd(int delay) {
        new StringBuilder("onNetworkDelay: ").append(delay).append(" ms");
        networkDelay = delay;
        BoundedList<Integer> history = this.delayHistory;
        Integer historyDelay = delay;
        history.items.add(0, historyDelay);
        if (history.items.size() > history.capacity) {
            history.items.remove(history.capacity);
        }
        int size = this.delayHistory.items.size();
        if (size > 1) {
            int total = 0;
            for (int i = 0; i < size; i++) {
                total += this.delayHistory.items.get(i).intValue();
            }
            averageDelay = total / size;
        }
        // On the UI thread, a (time, delay) pair is added to the report history unless recording
        // is paused, and the delay display is refreshed while in the foreground.
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (CloudPhoneRunningActivity.this.delayRecorder != null && !CloudPhoneRunningActivity.this.delayRecorder.paused) {
                    PauseState recorder = CloudPhoneRunningActivity.this.delayRecorder;
                    int recordedDelay = delay;
                    long currentTimeMillis = System.currentTimeMillis();
                    recorder.history.add(new Pair(Long.valueOf(currentTimeMillis), Integer.valueOf(recordedDelay)));
                    Object[] logArgs = {currentTimeMillis, recordedDelay};
                }
                // 当前窗口才显示
                if (CloudPhoneRunningActivity.this.isForeground) {
                    CloudPhoneRunningActivity.access$25000(CloudPhoneRunningActivity.this);
                }
            }
        });
        // Only the first sample of the session is reported, as "gond".
        if (firstDelay) {
            try {
                JSONObject jsonData = new JSONObject();
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("time", delay);
                String userId = UserIdProvider.getUserId(this);
                if (!TextUtils.isEmpty(userId)) {
                    jsonObj.put("userId", userId);
                }
                jsonData.put("gond", jsonObj);
                LibConfig.ensureConfigured();
                RealtimeReporter.getInstance(this).report("game", jsonData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            firstDelay = false;
        }
    }

    @Override
    public final void onStatusInt(int fps, int size) {
        new StringBuilder("onFrameInfo: fps = ").append(fps).append(", size = ").append(size);
    }

    @Override
    public final void onStatusLong(int type, long value) {
        Object[] logArgs = {type, value};
        if (2 == type) {
            uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (!CloudPhoneRunningActivity.this.isDestroyedOrFinishing()) {
                        ToastUtil2.showToast(CloudPhoneRunningActivity.access$27100(CloudPhoneRunningActivity.this),
                                R.string.gb_game_no_ops_timeout_quit_text, Toast.LENGTH_LONG);
                        CloudPhoneRunningActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public final void onStatusTexts(int type, String data, String service) {
        // Messages from the cloud side carry an encoded map whose "action" names a CloudEventType.
        // An empty action is ignored, and an unknown name makes valueOf throw, which is caught and
        // printed.
        Map<String, String> map = ActionMessage.decodeAction(data);
        String.format("onTransparentMsgSuccess: type = %d data = %s  service = %s ", Integer.valueOf(type),
                map.toString(), service);
        String action = map.get("action");
        if (!TextUtils.isEmpty(action)) {
            try {
                CloudEventType eventType = CloudEventType.valueOf(action);
                switch (eventType) {
                    // Payment requests open the client payment flow with the decoded fields.
                    case CLIENT_PAY:
                        {
                            UserSession.getInstance(AppEnvironment.appContext);
                            UserSession.launchPayment(this, map, pkgName);
                            return;
                        }
                    // Record, capture and upload results go to RecordController; the record and
                    // capture handlers also receive the float menu.
                    case RECORD_RESULT:
                        {
                            RecordController.getInstance();
                            RecordController.handleRecordResult(this, map, gameInfo, floatMenu);
                            return;
                        }
                    case CAPTURE_RESULT:
                        {
                            RecordController.getInstance();
                            RecordController.handleCaptureResult(this, map, gameInfo, floatMenu);
                            return;
                        }
                    case UPLOAD_VIDEO_RESULT:
                        {
                            RecordController.getInstance();
                            RecordController.handleUploadVideoResult(AppEnvironment.appContext, map);
                            return;
                        }
                    case UPLOAD_IMAGE_RESULT:
                        {
                            RecordController.getInstance();
                            RecordController.handleUploadImageResult(AppEnvironment.appContext, map);
                            return;
                        }
                    case VIDEO_THUMB_RESULT:
                        {
                            RecordController.getInstance();
                            RecordController.handleVideoThumbResult(AppEnvironment.appContext, map);
                            return;
                        }
                    // AUTOBOX needs no client action.
                    case AUTOBOX:
                        return;
                    // Auth requests show the non-initial account dialog, and only for
                    // auth-required games.
                    case CLIENT_AUTH:
                        if (appSettings != null && appSettings.authRequired) {
                            showAccountDialog(false);
                        }
                        break;
                    default:
                        break;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final void onStatusIntText(int errorCode, int type, String serviceName) {
        // Reports a failed message as "gtme" with its type and error code; gameInfo must be set.
        String.format("onTransparentMsgFailed: errcode = %d type = %s  serviceName = %s ", Integer.valueOf(errorCode),
                Integer.valueOf(type), serviceName);
        String pkg = gameInfo.pkgName;
        try {
            JSONObject jsonData = new JSONObject();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("pkg", pkg);
            jsonObj.put("type", type);
            jsonObj.put("errorcode", errorCode);
            jsonObj.put("cuid", DeviceUtil2.getUniqueId());
            String userId = UserIdProvider.getUserId(this);
            if (!TextUtils.isEmpty(userId)) {
                jsonObj.put("userId", userId);
            }
            jsonData.put("gtme", jsonObj);
            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(this).report("game", jsonData);
            return;
        } catch (JSONException e) {
            return;
        }
    }

    @Override
    public final void onStatusPair(int type, int state) {
        // Turns sensor and audio features on or off as the cloud side asks. Each type is created
        // once: 211 becomes AudioRecordModule, 202 to 205 and 213 become SensorModule, and other
        // types are ignored. Type 202 also needs type202Enabled.
        if (appSettings != null && appSettings.sensorEnable && (type != 202 || appSettings.type202Enabled)) {
            ActivityModuleMap modules = this.moduleMap;
            BaseFeature feature = modules.moduleMap.get(type);
            if (feature == null) {
                feature = null;
                // The labelled block reaches feature creation only for the accepted types; for any
                // other type it breaks out and leaves feature null.
                createFeature: {
                    if (type != 211) {
                        if (type != 213) {
                            switch (type) {
                                case 202:
                                case 203:
                                case 204:
                                case 205:
                                    break;
                                default:
                                    break createFeature;
                            }
                        }
                        feature = new SensorModule(modules.activity, type);
                    } else {
                        feature = new AudioRecordModule(modules.activity);
                    }
                }
                if (feature == null) {
                    return;
                }
                // New features are stored and started before the requested state is applied.
                modules.moduleMap.put(type, feature);
                feature.start();
            }
            // Acts only when the state differs from the stored one: 1 starts capture, first asking
            // for permissions with the feature as listener if needed; 0 stops the feature; any
            // other value is only stored.
            if (feature.permissionState != state) {
                if (state == 1) {
                    if (PermissionHelper.hasPermissions(modules.activity, feature.requiredPermissions())) {
                        feature.startCapture();
                    } else {
                        PermissionHelper.requestPermissions(feature.activity, feature.requiredPermissions(), feature);
                    }
                } else if (state == 0) {
                    feature.stop();
                }
            }
            feature.permissionState = state;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * True once finish() was called or onDestroy began. Posted work checks it before touching
     * dialogs or views.
     */
    public final boolean isDestroyedOrFinishing() {
        return isFinishing() || destroyed;
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: member time deduction, timers and observers, dialogs, ads, recording,
        // session fields, listeners, then device release and bookkeeping.
        destroyed = true;
        // Exceptions from the base class are swallowed so the rest of the tear-down still runs.
        try {
            super.onDestroy();
        } catch (Exception e) {}
        // Member mode: the Stopwatch total is deducted through TokenManager, flagged as experience
        // or formal, with no callback since the screen is closing.
        if (appSettings != null && appSettings.playMode == AppSettingInfo.ModeConstants.MODE_THREE - 1 && memberInfo != null
                && memberTimer != null) {
            long time = memberTimer.stop();
            if (memberInfo.type == MemberInfo.MemberType.EXPERIENCE) {
                TokenManager.getInstance(AppEnvironment.appContext).reduceRemainTime(pkgName, time, true, true, null);
            } else if (memberInfo.type == MemberInfo.MemberType.FORMAL) {
                TokenManager.getInstance(AppEnvironment.appContext).reduceRemainTime(pkgName, time, false, true, null);
            }
        }
        if (memberRefreshTimer != null) {
            memberRefreshTimer.cancel();
        }
        // The screenshot observers were only registered when screenshotMonitor is on.
        if (appSettings != null && appSettings.screenshotMonitor) {
            ScreenshotManager screenshotManager = ScreenshotManager.getInstance();
            if (screenshotManager.contentResolver != null) {
                screenshotManager.contentResolver.unregisterContentObserver(screenshotManager.externalObserver);
                screenshotManager.contentResolver.unregisterContentObserver(screenshotManager.internalObserver);
            }
        }
        DialogQueue.clearAll();
        AdManager adManager = AdManager.getInstance(AppEnvironment.appContext);
        adManager.enabled = false;
        RecordController.getInstance().stopRecording(AppEnvironment.appContext, pkgName);
        // Device info, client IP and access token are cleared from the shared session.
        UserSession userSession = UserSession.getInstance(AppEnvironment.appContext);
        userSession.deviceInfo = null;
        userSession.clientIp = null;
        userSession.accessToken = null;
        if (countDownRing != null) {
            countDownRing.stop();
        }
        loadingController.stopCallbacks();
        loadingController.stopLoading();
        if (noOpsTimeoutTask != null) {
            uiHandler.removeCallbacks(noOpsTimeoutTask);
        }
        QueueManager queueManager = QueueManager.getInstance(AppEnvironment.appContext);
        // Under the list's own lock, removes the first weak reference that points at this
        // activity.
        synchronized (queueManager.callbacks) {
            int size = queueManager.callbacks.size();
            for (int i = 0; i < size; i++) {
                if (queueManager.callbacks.get(i).get() == this) {
                    queueManager.callbacks.remove(queueManager.callbacks.get(i));
                    break;
                }
            }
        }
        // Without a purchase handler the queue dialog is closed here.
        if (GameBoxManager.getPurchaseHandler() == null) {
            ShareDialogHelper.dismissAndExit(AppEnvironment.appContext, queueDialog);
        }
        FloatMenuView menuView = this.floatMenu;
        if (menuView.dialog != null && menuView.dialog.isShowing()) {
            menuView.dialog.dismiss();
        }
        // Every feature gets requestStop before the map is cleared.
        if (this.moduleMap != null) {
            ActivityModuleMap modules = this.moduleMap;
            for (Integer moduleType : modules.moduleMap.keySet()) {
                int typeValue = moduleType;
                BaseFeature feature = modules.moduleMap.get(typeValue);
                if (feature != null) {
                    feature.requestStop();
                }
            }
            modules.moduleMap.clear();
        }
        this.floatMenu.setOnClickListener(null);
        floatGuide.hide();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        // Pending download-card and in-play ad messages are dropped.
        uiHandler.removeMessages(7);
        uiHandler.removeMessages(8);
        uiHandler.removeMessages(9);
        // 生命周期结束，释放设备
        RecordManager recordManager = RecordManager.getInstance(this);
        // The condition is true when the video queue is null or empty, and then the device is
        // released. With videos still queued, the device is kept and "gebnuf" is reported.
        if ((recordManager.videoQueue != null && recordManager.videoQueue.size() != 0 ? 0 : 1) != 0) {
            tryCleanUp(true);
        } else {
            tryCleanUp(false);
            GameEventReporter.sendGameEvent(this, "gebnuf", gameInfo.pkgName);
        }
        // Record state is reset for the next session.
        RecordManager recordManager2 = RecordManager.getInstance(this);
        if (recordManager2.videoQueue != null) {
            recordManager2.videoQueue.clear();
            recordManager2.videoQueue = null;
        }
        recordManager2.shareType = 0;
        recordManager2.saveFailed = false;
        recordManager2.lastVideoInfo = null;
        // Once play had begun, its start time is stored under a per-package key.
        if (playStartTime > 0L) {
            Context context = AppEnvironment.appContext;
            String pkg = pkgName;
            long startTime = playStartTime;
            StatsReporter.getInstance().reportLong(context, "gamebox_config", GameBoxPrefs.buildKeyWithSuffix("last_game_play_time", pkg), startTime);
        }
        AdManager adManager2 = AdManager.getInstance(this);
        // Removes this activity from the ad listeners; both returns leave the method, and this is
        // the last step.
        synchronized (adManager2.listeners) {
            int size = adManager2.listeners.size();
            for (int i = 0; i < size; i++) {
                if (adManager2.listeners.get(i).get() == this) {
                    adManager2.listeners.remove(i);
                    return;
                }
            }
            return;
        }
    }

    @Override
    public final void onSuccess5(DeviceInfo info) {
        new StringBuilder("onDeviceAcquireSuccess() DeviceInfo = ").append(info.toString());
        handleDeviceAcquired(info);
        GameEventReporter.sendGameEventTime(this, "gadt", pkgName, System.currentTimeMillis() - acquireTime);
    }

    /**
     * Stores the device on both the activity and the game info and starts the cloud phone. The
     * flag is set after startCloudPhone returns, so only the first device is used.
     */
    void handleDeviceAcquired(DeviceInfo deviceInfo) {
        new StringBuilder("handleDeviceAcquireSuccess() DeviceInfo = ").append(deviceInfo.toString());
        if (!brivitorInited) {
            this.deviceInfo = deviceInfo;
            gameInfo.deviceInfo = deviceInfo;
            startCloudPhone();
            brivitorInited = true;
            return;
        }
        LogUtil2.logError("INIT-WARNING", "multi start cloudPhone!");
    }

    @Override
    public final void onError(int errorCode, DeviceInfo info) {
        new StringBuilder("onDeviceAcquireFail() code = ").append(errorCode).append(", info = ").append(info);
        String pkg = pkgName;
        try {
            JSONObject jsonData = new JSONObject();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("pkg", TextUtils.isEmpty(pkg) ? "home" : pkg);
            jsonObj.put("cuid", DeviceUtil2.getUniqueId());
            jsonObj.put("error", errorCode);
            String userId = UserIdProvider.getUserId(this);
            if (!TextUtils.isEmpty(userId)) {
                jsonObj.put("userId", userId);
            }
            jsonData.put("prpgpf", jsonObj);
            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(this).report("game", jsonData);
        } catch (JSONException e) {}
        if (errorCode >= 0) {
            if (isDestroyedOrFinishing()) {
                return;
            }
            PlayQueueInfo queueInfo;
            if (info != null) {
                queueInfo = info.queueInfo;
            } else {
                queueInfo = null;
            }
            int modeType;
            if (appSettings != null) {
                modeType = appSettings.playMode;
            } else {
                modeType = -1;
            }
            // Code 1 in common mode with queue info: join the queue when queued, offer a purchase
            // when queueing is supported and a handler exists, and otherwise fail.
            if (errorCode == 1 && queueInfo != null && modeType == AppSettingInfo.ModeConstants.MODE_ONE - 1 && appSettings != null) {
                QueueManager.PlayInfo queuePlayInfo = new QueueManager.PlayInfo(gameInfo, info, appSettings.queueConfig);
                if (queueInfo.queued) {
                    // 进入排队
                    QueueManager.getInstance(AppEnvironment.appContext).addCallback(this);
                    QueueManager.RankInfo rankInfo = new QueueManager.RankInfo(queueInfo.position, queueInfo.waitTime);
                    QueueManager queueManager = QueueManager.getInstance(AppEnvironment.appContext);
                    if (!queueManager.running) {
                        EventBus2.ExecutorHolder2.INSTANCE.runCpu(new JoinQueueTask(queueManager, queuePlayInfo, rankInfo));
                    }
                    startQueueFlow(AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION);
                    return;
                }
                PurchaseHandler purchaseHandler = GameBoxManager.getPurchaseHandler();
                if (queueInfo.supportPlayQueue && purchaseHandler != null) {
                    purchaseHandler.purchase(this, new QueueManager.QueueInfo(queueInfo.position, queueInfo.waitTime), queuePlayInfo);
                    return;
                }
                showAcquireFailDialog();
                return;
            }
            // Code 3 is handled at once as a play timeout with playNow true.
            if (errorCode == 3) {
                onPlayTimeout(true);
                return;
            }
            // Download mode shows the download dialog with DEVICE_FAIL instead of the plain
            // failure dialog.
            if (modeType == AppSettingInfo.ModeConstants.MODE_TWO - 1) {
                showPlayTimeoutDialog(4, AdHelper.ErrorType.DEVICE_FAIL);
                return;
            }
            showAcquireFailDialog();
            return;
        }
        ErrorRetryHelper.openNetworkError(this, pkgName, isRetry);
    }

    // 显示会员游戏超时
    private void showMemberTimeoutDialog() {
        // Posts the experience-member timeout dialog, kept in timeoutDialog. "gmetos" is reported
        // at once, even if the activity is closing by the time the post runs.
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (CloudPhoneRunningActivity.this.isDestroyedOrFinishing()) {
                    return;
                }
                CloudPhoneRunningActivity.this.timeoutPending = false;
                CloudPhoneRunningActivity activity = CloudPhoneRunningActivity.this;
                Activity dialogActivity = CloudPhoneRunningActivity.access$27200(CloudPhoneRunningActivity.this);
                GameInfo currentGameInfo = CloudPhoneRunningActivity.this.gameInfo;
                AppSettingInfo currentSettings = CloudPhoneRunningActivity.this.appSettings;
                CustomDialog dialog = new CustomDialog(dialogActivity);
                dialog.setTitle(R.string.gb_member_timeout_dialog_title);
                dialog.setMessageRes(R.string.gb_member_timeout_dialog_desc);
                dialog.setCancelButton(R.string.gb_member_timeout_dialog_exit,
                        new DialogActions$1(dialogActivity, currentGameInfo));
                dialog.setOkButton(R.string.gb_member_timeout_dialog_continue,
                        new DialogActions$2(dialogActivity, currentGameInfo, currentSettings));
                dialog.setOkTextColor(R.color.gb_dialog_ok_btn);
                dialog.setBackKeyAction(new DialogActions$3(dialog, dialogActivity, currentGameInfo));
                activity.timeoutDialog = dialog;
                DialogQueue.show(CloudPhoneRunningActivity.this.timeoutDialog, DialogQueue.DialogPriority.EXCLUDE_OTHER);
            }
        });
        GameEventReporter.sendGameEvent(this, "gmetos", pkgName);
    }

    // 排队中
    @Override
    public final void onQueueStatus(QueueManager.QueueStatus status, QueueManager.QueueOperateType operate) {
        // Handles queue polling results: queuing updates, acceleration, a free device, exit
        // results, and any other status as a failure.
        if (status == QueueManager.QueueStatus.MSG_QUEUE_IS_QUEUING) {
            QueueManager.RankInfo rankInfo = QueueManager.getInstance(AppEnvironment.appContext).rankInfo;
            if (rankInfo != null && appSettings != null) {
                // Interval updates only refresh the ranking in the queue dialog that is showing.
                if (operate == QueueManager.QueueOperateType.INTERVAL_UPDATE) {
                    new StringBuilder("onQueueQueryResult interval update: ").append(rankInfo);
                    CustomDialog currentQueueDialog = this.queueDialog;
                    if (rankInfo != null && currentQueueDialog != null && currentQueueDialog.isShowing()) {
                        AppEnvironment.runOnUiThread(new ShareDialogHelper$3(currentQueueDialog, rankInfo));
                    }
                    return;
                }
                // Before accelerating, the current rank is kept for comparison.
                if (operate == QueueManager.QueueOperateType.ACCELERATE_BEFORE) {
                    new StringBuilder("onQueueQueryResult accelerate before: ").append(rankInfo);
                    queueTop = rankInfo;
                    return;
                }
                // After accelerating, a new queue ad is fetched and a toast tells the gain. At or
                // below queueTopThreshold a device is near; otherwise the positions gained are
                // shown (50 to 20 shows 30), and no gain shows the generic text.
                if (operate == QueueManager.QueueOperateType.ACCELERATE_AFTER) {
                    new StringBuilder("onQueueQueryResult accelerate after: ").append(rankInfo);
                    startQueueFlow(AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION);
                    if (queueTop != null) {
                        new StringBuilder("onQueueQueryResult queueTop: ").append(appSettings.queueTopThreshold);
                        if (queueTop.queueRanking <= appSettings.queueTopThreshold) {
                            showToast(getString(R.string.gb_queue_has_device_tips));
                            return;
                        }
                        int acceleratePoints = queueTop.queueRanking - rankInfo.queueRanking;
                        if (acceleratePoints > 0) {
                            showToast(getString(R.string.gb_queue_accelerate_success_tips, String.valueOf(acceleratePoints)));
                            return;
                        }
                        showToast(getString(R.string.gb_queue_accelerate_success));
                    }
                }
                return;
            }
            // Queuing without rank info or settings cannot continue.
            showAcquireFailDialog();
            return;
        }
        if (status == QueueManager.QueueStatus.MSG_QUEUE_HAS_DEVICE) {
            // A free device from the queue closes the queue dialog and starts the session.
            DeviceInfo queuedDevice = QueueManager.getInstance(AppEnvironment.appContext).getDeviceInfo();
            if (queuedDevice != null) {
                ShareDialogHelper.dismissAndExit(AppEnvironment.appContext, this.queueDialog);
                handleDeviceAcquired(queuedDevice);
                new StringBuilder("onQueueQueryResult mDeviceInfo: ").append(deviceInfo);
                // 统计排队时间
                Context context = AppEnvironment.appContext;
                ShareState.ShareStats stats = this.queueStats;
                String pkg = gameInfo.pkgName;
                // "gqfethd" is the wait since the queue dialog appeared; "gqfathd" is the wait
                // since acceleration and is sent only if acceleration happened.
                if (stats != null) {
                    long currentTime = System.currentTimeMillis();
                    GameEventReporter.sendGameEventTime(context, "gqfethd", pkg, currentTime - stats.shownAt);
                    if (stats.accelerated) {
                        GameEventReporter.sendGameEventTime(context, "gqfathd", pkg, currentTime - stats.acceleratedAt);
                    }
                }
                GameEventReporter.sendGameEvent(context, "gqads", pkg);
                // The toast depends on how the device arrived: during acceleration, or after it
                // with a known earlier rank.
                if (operate == QueueManager.QueueOperateType.ACCELERATE_BEFORE) {
                    showToast(getString(R.string.gb_queue_has_device_tips));
                    return;
                }
                if (operate == QueueManager.QueueOperateType.ACCELERATE_AFTER && queueTop != null && queueTop.queueRanking > 0) {
                    showToast(getString(R.string.gb_queue_accelerate_success_enter_game, String.valueOf(queueTop.queueRanking)));
                    return;
                }
            } else {
                showAcquireFailDialog();
            }
            return;
        }
        // Exit results are silent; any other status ends in the failure dialog.
        if (status != QueueManager.QueueStatus.MSG_QUEUE_EXIT_FAILED && status != QueueManager.QueueStatus.MSG_QUEUE_EXIT_SUCCESS) {
            showAcquireFailDialog();
        }
    }

    // 开始排队加速或刷新流程
    private void startQueueFlow(AdRequester.AdRequestType adType) {
        // Opens the queue UI, with an ad if one is configured. A fresh queue start records when
        // waiting began and reports "gqsqd". Original queue ads come first (keeping the current ad
        // for a failed update), then own ads, then a plain dialog.
        if (adType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION) {
            queueStats = new ShareState.ShareStats();
            queueStats.shownAt = System.currentTimeMillis();
            GameEventReporter.sendGameEvent(AppEnvironment.appContext, "gqsqd", gameInfo.pkgName);
        }
        if (appSettings.originalQueueAd) {
            previousAdInfo = adInfo;
            initAdData(AppSettingInfo.ShareType.TYPE_ORIGINAL, adType);
            return;
        }
        if (appSettings.ownQueueAd) {
            initAdData(AppSettingInfo.ShareType.TYPE_OWN, adType);
            return;
        }
        showQueueDialog(false);
    }

    private void showToast(String text) {
        // Toasts requested by queue callbacks are shown through the handler.
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                ToastUtil2.showTextToast(CloudPhoneRunningActivity.access$24000(), text, 1);
            }
        });
    }

    private void showAcquireFailDialog() {
        // In download mode the failure becomes the download dialog. Otherwise a message dialog is
        // shown, and its dismissal finishes the activity through finishWithError(false).
        if (appSettings != null && appSettings.playMode == AppSettingInfo.ModeConstants.MODE_TWO - 1) {
            showPlayTimeoutDialog(4, AdHelper.ErrorType.DEVICE_FAIL);
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (CloudPhoneRunningActivity.this.isDestroyedOrFinishing()) {
                    return;
                }
                // Any queue dialog is closed before the failure dialog appears.
                ShareDialogHelper.dismissAndExit(CloudPhoneRunningActivity.access$24000(), CloudPhoneRunningActivity.this.queueDialog);
                DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        CloudPhoneRunningActivity.access$14700(CloudPhoneRunningActivity.this, false,
                                "device acquire error");
                    }
                };
                Activity activity = CloudPhoneRunningActivity.access$27300(CloudPhoneRunningActivity.this);
                CustomDialog dialog = new CustomDialog(activity);
                dialog.setTitle(R.string.gb_common_dlg_title);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setMessage(Html.fromHtml(activity.getString(R.string.gb_game_acquire_device_failed)));
                // The exit button has no listener of its own; closing the dialog any way ends in
                // the dismiss listener.
                dialog.setCancelButton(R.string.gb_game_acquire_device_failed_exit, null);
                dialog.setOnDismissListener(onDismissListener);
                dialog.midButton.setVisibility(View.GONE);
                DialogQueue.show(dialog, DialogQueue.DialogPriority.EXCLUDE_OTHER);
            }
        });
    }

    private void showQueueDialog(boolean needAccelerate) {
        // A queue dialog needs rank info, and without it the failure dialog is shown.
        // needAccelerate adds a middle accelerate button wired to ShareDialogHelper$2.
        if (QueueManager.getInstance(AppEnvironment.appContext).rankInfo != null) {
            uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    CloudPhoneRunningActivity activity = CloudPhoneRunningActivity.this;
                    Activity dialogActivity = CloudPhoneRunningActivity.access$27400(CloudPhoneRunningActivity.this);
                    QueueManager.RankInfo rankInfo = CloudPhoneRunningActivity.access$25100().rankInfo;
                    AppSettingInfo currentSettings = CloudPhoneRunningActivity.this.appSettings;
                    GameInfo currentGameInfo = CloudPhoneRunningActivity.this.gameInfo;
                    AdInfo currentAdInfo = CloudPhoneRunningActivity.this.adInfo;
                    ShareState.ShareStats stats = CloudPhoneRunningActivity.this.queueStats;
                    CustomDialog dialog = new CustomDialog(dialogActivity);
                    dialog.setTitle(R.string.gb_queue_dlg_title);
                    QueueManager queueManager = QueueManager.getInstance(dialogActivity);
                    View view = View.inflate(dialogActivity, R.layout.gb_queue_layout, null);
                    queueManager.bindRankView(rankInfo, view);
                    dialog.setContentView(view);
                    dialog.setCancelButton(R.string.gb_queue_dlg_exit,
                            new ShareDialogHelper$1(dialogActivity, dialog, currentGameInfo, stats));
                    if (needAccelerate) {
                        int accelerateText = R.string.gb_queue_dlg_accelerate;
                        ShareDialogHelper$2 accelerateListener = new ShareDialogHelper$2(currentSettings, stats,
                                currentAdInfo, dialogActivity, currentGameInfo, dialog);
                        dialog.showButtonPanel();
                        dialog.midButton.setVisibility(View.VISIBLE);
                        if (accelerateText > 0) {
                            dialog.midButton.setText(accelerateText);
                        }
                        dialog.midButton.setOnClickListener(accelerateListener);
                        dialog.setOkTextColor(R.color.gb_dialog_ok_btn);
                    }
                    dialog.hideMessage();
                    activity.queueDialog = dialog;
                    DialogQueue.show(CloudPhoneRunningActivity.this.queueDialog, DialogQueue.DialogPriority.EXCLUDE_OTHER);
                }
            });
            return;
        }
        showAcquireFailDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from ad screens, keyed by the current ad type. Pre-play excitation (100):
        // RESULT_OK (-1) starts play once dismissed and fetched, anything else finishes. Queue ads
        // (101): OK accelerates, otherwise a fresh ad is fetched. In-play excitation (102, 103):
        // the next ad is rescheduled, or the card resumes.
        if (adInfo != null) {
            if (adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
                if (requestCode == 100) {
                    // -1 表示激励时间已到
                    if (resultCode == -1) {
                        if (appSettings != null && appSettings.showAdBeforePlay) {
                            boolean adCompleted = AdManager.getInstance(AppEnvironment.appContext).fetching;
                            if (adDialogDismissed && adCompleted) {
                                adDialogDismissed = false;
                                AdManager.getInstance(AppEnvironment.appContext).fetching = false;
                                initBrivitor();
                            }
                        }
                    } else {
                        finish();
                    }
                }
            } else if (adInfo.requestType != AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION
                    && adInfo.requestType != AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
                if (adInfo.requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
                    // OK re-arms message 8 after interval - duration seconds. For 102 the
                    // unwatched part of the card is added: a 30 s duration with 10000 ms watched
                    // adds 20000 ms.
                    if (resultCode == -1) {
                        int time = appSettings.playAdInterval - appSettings.playAdDuration;
                        if (requestCode == 102) {
                            if (adElapsed > 0L && adElapsed < appSettings.playAdDuration * 1000L) {
                                long adBackTime = appSettings.playAdDuration * 1000L - adElapsed;
                                uiHandler.sendEmptyMessageDelayed(8, time * 1000L + adBackTime);
                            } else {
                                uiHandler.sendEmptyMessageDelayed(8, time * 1000L);
                            }
                        } else if (requestCode == 103) {
                            uiHandler.sendEmptyMessageDelayed(8, time * 1000L);
                        }
                    } else if (requestCode == 102) {
                        if (adElapsed > 0L && adElapsed < appSettings.playAdDuration * 1000L) {
                            long remaining = appSettings.playAdDuration * 1000L - adElapsed;
                            uiHandler.sendEmptyMessageDelayed(9, remaining);
                        } else {
                            AdDialogHelper.showAdCard(this, playAdCard, adInfo, appSettings, pkgName);
                        }
                    } else if (requestCode == 103) {
                        finish();
                    }
                }
            } else if (requestCode == 101) {
                if (resultCode == -1) {
                    QueueManager.getInstance(AppEnvironment.appContext).accelerateQueue();
                } else {
                    startQueueFlow(AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void showPlayTimeoutDialog(int reason, int type) {
        // Builds the download dialog with the game's icon, name, score and description. Scores
        // below 4.0 display as 5.0, so 3.5 shows 5.0 and 4.3 shows 4.3. "gdds" with the reason is
        // reported at once.
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (CloudPhoneRunningActivity.this.isDestroyedOrFinishing()) {
                    return;
                }
                ShareDialogHelper.dismissAndExit(CloudPhoneRunningActivity.access$24000(), CloudPhoneRunningActivity.this.queueDialog);
                Activity activity = CloudPhoneRunningActivity.access$27500(CloudPhoneRunningActivity.this);
                AppSettingInfo currentSettings = CloudPhoneRunningActivity.this.appSettings;
                int dialogType = type;
                GameInfo currentGameInfo = CloudPhoneRunningActivity.this.gameInfo;
                CustomDialog dialog = new CustomDialog(activity);
                AdHelper adHelper = AdHelper.getInstance(activity);
                dialog.setTitle(AdHelper.getErrorTitleRes(dialogType));
                View view = View.inflate(activity, R.layout.gb_play_time_out_layout, null);
                ImageView iconView = (ImageView) view.findViewById(R.id.dlg_app_icon);
                TextView nameView = (TextView) view.findViewById(R.id.dlg_app_name);
                TextView descView = (TextView) view.findViewById(R.id.dlg_app_desc);
                TextView scoreView = (TextView) view.findViewById(R.id.dlg_app_score);
                StarRatingBar scoreBar = (StarRatingBar) view.findViewById(R.id.ad_app_score_bar);
                new BitmapLoader(adHelper.appContext).display(currentGameInfo.iconUrl, iconView, -1);
                nameView.setText(currentGameInfo.name);
                if (currentGameInfo.score >= 4.0) {
                    float score = (float) currentGameInfo.score;
                    scoreBar.setRating(score);
                    scoreView.setText(String.valueOf(score));
                } else {
                    scoreBar.setRating(5.0F);
                    scoreView.setText("5.0");
                }
                if (!TextUtils.isEmpty(currentGameInfo.desc)) {
                    descView.setText(currentGameInfo.desc);
                } else {
                    descView.setText(adHelper.appContext.getString(R.string.gb_play_time_out_desc_default));
                }
                dialog.setContentView(view);
                dialog.setCancelButton(R.string.gb_play_time_out_exit, new CancelDownloadListener(activity, currentGameInfo));
                dialog.setOkButton(R.string.gb_play_time_out_download,
                        new StartDownloadListener(activity, currentSettings, currentGameInfo));
                dialog.setOkTextColor(R.color.gb_dialog_ok_btn);
                dialog.hideMessage();
                DialogQueue.show(dialog, DialogQueue.DialogPriority.EXCLUDE_OTHER);
            }
        });
        GameEventReporter.sendGameEventType(this, "gdds", pkgName, reason);
    }

    private void remindMemberTime(int delay, boolean refresh) {
        // Member-time reminder from message 3 or scheduleTimeouts. For a formal member with
        // refresh, timeRemain - 1800 is first deducted through TokenManager. On a result the
        // Stopwatch restarts; with more than 1800 s still left the timers are re-armed silently,
        // otherwise the toast shows.
        if (appSettings != null && appSettings.playMode == AppSettingInfo.ModeConstants.MODE_THREE - 1) {
            if (memberInfo != null && memberInfo.type == MemberInfo.MemberType.FORMAL) {
                if (refresh) {
                    long effect = memberInfo.timeRemain - 1800L;
                    TokenManager.MemberInfoCallback callback = new TokenManager.MemberInfoCallback() {
                        @Override
                        public final void onResult(MemberInfo result) {
                            if (result != null) {
                                CloudPhoneRunningActivity.this.memberInfo = result;
                                CloudPhoneRunningActivity.this.memberTimer.reset();
                                CloudPhoneRunningActivity.this.memberTimer.start();
                                if (result.timeRemain > 1800L) {
                                    CloudPhoneRunningActivity.access$14600(CloudPhoneRunningActivity.this, false);
                                    return;
                                }
                                CloudPhoneRunningActivity.this.showMemberTimeToast(delay);
                                return;
                            }
                            CloudPhoneRunningActivity.this.showMemberTimeToast(delay);
                        }
                    };
                    TokenManager.getInstance(AppEnvironment.appContext).reduceRemainTime(pkgName, effect, false, false, callback);
                    return;
                }
                showMemberTimeToast(delay);
                return;
            }
            showMemberTimeToast(delay);
        }
    }

    private void showMemberTimeToast(int delay) {
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                // memberInfo must be set here. Formal members get the member toast, experience
                // members the warning toast, and other types nothing.
                if (CloudPhoneRunningActivity.this.memberInfo.type == MemberInfo.MemberType.FORMAL) {
                    ToastHelper.showMemberToast(CloudPhoneRunningActivity.access$24000(),
                            CloudPhoneRunningActivity.this.topToast, delay);
                    return;
                }
                if (CloudPhoneRunningActivity.this.memberInfo.type == MemberInfo.MemberType.EXPERIENCE) {
                    Context context = CloudPhoneRunningActivity.access$24000();
                    View view = CloudPhoneRunningActivity.this.topToast;
                    long seconds = delay;
                    ToastHelper.showTimeToast(context, view, R.string.gb_member_experience_waring, seconds, false);
                }
            }
        });
    }

    private void remindPlayTime(int delay, boolean refresh) {
        // Final-30-seconds reminder, following the same pattern as remindMemberTime with a 30 s
        // threshold. Member sessions get the member countdown; others get the plain countdown plus
        // a reminder toast.
        if (isDestroyedOrFinishing()) {
            return;
        }
        if (appSettings != null && appSettings.playMode == AppSettingInfo.ModeConstants.MODE_THREE - 1) {
            if (memberInfo != null && memberInfo.type == MemberInfo.MemberType.FORMAL) {
                if (refresh) {
                    long effect = memberInfo.timeRemain - 30L;
                    TokenManager.MemberInfoCallback callback = new TokenManager.MemberInfoCallback() {
                        @Override
                        public final void onResult(MemberInfo result) {
                            if (result != null) {
                                CloudPhoneRunningActivity.this.memberInfo = result;
                                CloudPhoneRunningActivity.this.memberTimer.reset();
                                CloudPhoneRunningActivity.this.memberTimer.start();
                                if (result.timeRemain > 30L) {
                                    CloudPhoneRunningActivity.access$14600(CloudPhoneRunningActivity.this, false);
                                    return;
                                }
                                CloudPhoneRunningActivity.access$20500(CloudPhoneRunningActivity.this, delay);
                                return;
                            }
                            CloudPhoneRunningActivity.access$20500(CloudPhoneRunningActivity.this, delay);
                        }
                    };
                    TokenManager.getInstance(AppEnvironment.appContext).reduceRemainTime(pkgName, effect, false, false, callback);
                    return;
                }
                startCountDown(delay, true);
                return;
            }
            startCountDown(delay, true);
            return;
        }
        startCountDown(delay, false);
        ToastUtil2.showToast(AppEnvironment.appContext, R.string.gb_game_play_time_remind, 1);
    }

    private void startCountDown(int delay, boolean isMember) {
        // Restarts the ring for delay seconds. It resets to the full angle, cancels the old timer
        // and animator, runs a linear 360-to-0 animation over count * 1000 ms, and ticks every
        // 1000 ms. A 30 s delay animates over 30000 ms.
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                CloudPhoneRunningActivity.this.timeoutPending = isMember;
                CloudPhoneRunningActivity.this.countDownRing.setVisibility(View.VISIBLE);
                CloudPhoneRunningActivity.this.countDownRing.setCount(delay);
                CountDownRingView ringView = CloudPhoneRunningActivity.this.countDownRing;
                ringView.angle = 360.0F;
                if (ringView.timer != null) {
                    ringView.timer.cancel();
                }
                if (ringView.animator != null) {
                    ringView.animator.cancel();
                }
                ringView.animator = ValueAnimator.ofFloat(360.0F, 0.0F);
                ringView.animator.setDuration(ringView.count * 1000);
                ringView.animator.setInterpolator(new LinearInterpolator());
                ringView.animator.addUpdateListener(new ArcUpdateListener(ringView));
                ringView.animator.addListener(new StopOnEndListener(ringView));
                ringView.animator.start();
                ringView.timer = new Timer();
                ringView.timer.scheduleAtFixedRate(new SecondTickTask(ringView), 0L, 1000L);
            }
        });
    }

    private void onPlayTimeout(boolean playNow) {
        // Handles running out of time. A reward service that shows an ad takes over. In member
        // mode, formal members have 30 s deducted and see the game timeout dialog, and experience
        // members have tyTimeRemain deducted and see the member timeout dialog. Otherwise the
        // download dialog opens with reason 1 when playNow is true, 2 when it is false.
        int state = 1;
        (new Object[1])[0] = playNow;
        if (isDestroyedOrFinishing()) {
            return;
        }
        RewardService rewardService = GameBoxManager.getRewardService();
        if (rewardService == null || !rewardService.showRewardAd(this, gameInfo.pkgName, gameInfo.usedTime)) {
            if (appSettings != null && appSettings.playMode == AppSettingInfo.ModeConstants.MODE_THREE - 1) {
                if (memberInfo.type == MemberInfo.MemberType.FORMAL) {
                    TokenManager.getInstance(AppEnvironment.appContext).reduceRemainTime(pkgName, 30L, false, false, null);
                    showGameTimeoutDialog(false);
                    return;
                }
                if (memberInfo.type == MemberInfo.MemberType.EXPERIENCE) {
                    TokenManager.getInstance(AppEnvironment.appContext).reduceRemainTime(pkgName, memberInfo.tyTimeRemain,
                            true, false, null);
                    showMemberTimeoutDialog();
                    return;
                }
            } else {
                showPlayTimeoutDialog(!playNow ? 2 : state, AdHelper.ErrorType.TIMEOUT);
            }
        }
    }

    // 统一处理消息队列
    @Override
    public final void onMessage(Message message) {
        // Dispatches the handler messages armed elsewhere; the codes are listed on uiHandler.
        switch (message.what) {
            case 1:
                {
                    boolean notGame = deviceKind != DeviceInfo.DeviceKind.GAME;
                    // Game sessions launch the demo package rather than pkgName.
                    String launchPkg = deviceKind == DeviceInfo.DeviceKind.GAME ? this.gameInfo.demoPkgName : pkgName;
                    DeviceInfo currentDevice = this.deviceInfo;
                    GameQualityInfo qualityInfo;
                    // The default quality index is used only when it lies within the list: index 2
                    // of a two-entry list falls back to compatGameQualityInfo.
                    if (currentDevice.defaultGameQualityIndex >= 0 && currentDevice.defaultGameQualityIndex < currentDevice.gameQualityInfos.size()) {
                        qualityInfo = currentDevice.gameQualityInfos.get(currentDevice.defaultGameQualityIndex);
                    } else {
                        qualityInfo = currentDevice.compatGameQualityInfo;
                    }
                    String.format("startPlay() launchPkg = %s, deviceInfo = %s, gameQualityInfo = %s", launchPkg,
                            this.deviceInfo, qualityInfo);
                    // Without a package to launch, the activity finishes.
                    if (TextUtils.isEmpty(launchPkg)) {
                        finishWithError(false, "no launching pkg specified");
                        return;
                    }
                    new StringBuilder("mDeviceInfo: ").append(this.deviceInfo);
                    PlaySdkManager.startPlay(this.deviceInfo.token, qualityInfo.serverAddress, launchPkg,
                            qualityInfo.serverPort, notGame, qualityInfo.videoAddress, qualityInfo.audioAddress,
                            qualityInfo.bitRate, qualityInfo.maxFrameRate, qualityInfo.picQuality);
                    // The chosen quality is wrapped for the float menu's quality dialog, which is
                    // created on first use and preselects the device's default index.
                    this.playParams = new GameManager.AdSelection(qualityInfo);
                    FloatMenuView menuView = this.floatMenu;
                    GameManager.AdSelection currentParams = this.playParams;
                    int qualityIndex = this.deviceInfo.defaultGameQualityIndex;
                    if (menuView.dialog == null) {
                        menuView.createDialog();
                    }
                    QualityMenuDialog qualityDialog = menuView.dialog;
                    qualityDialog.mAddSelectionlistener = currentParams;
                    qualityDialog.setClarity(qualityIndex);
                    EventTracker tracker = GameBoxManager.getEventTracker();
                    if (tracker != null) {
                        tracker.setScreenName(pkgName);
                    }
                    return;
                }
            case 2:
                remindPlayTime(message.arg1, true);
                return;
            case 3:
                remindMemberTime(message.arg1, true);
                return;
            case 4:
                onPlayTimeout(false);
                return;
            case 5:
                {
                    if (isDestroyedOrFinishing()) {
                        return;
                    }
                    // Counts one more display of the download guide under a per-package key, then
                    // shows the guide and reports "gdis".
                    int showCount = GameBoxPrefs.getDownloadShowCount(this, this.gameInfo.pkgName);
                    String pkg = this.gameInfo.pkgName;
                    StatsReporter.getInstance().reportInt(this, "gamebox_config", GameBoxPrefs.buildKeyWithSuffix("download_show_count", pkg),
                            showCount + 1);
                    FloatGuideHelper.bindFloatGuide(this, FloatGuideView.DisplayMode.DOWNLOAD, floatGuide, this.gameInfo, appSettings);
                    GameEventReporter.sendGameEvent(this, "gdis", this.gameInfo.pkgName);
                    return;
                }
            case 7:
                {
                    GameEventReporter.sendGameEvent(this, "gdcs", pkgName);
                    AdHelper adHelper = AdHelper.getInstance(AppEnvironment.appContext);
                    // Binds the card's views and fills them: a score below 4.0 shows 5 stars, and
                    // a zero play count shows "100".
                    this.downloadCardViews = AdHelper.bindAppDialogViews(downloadCard, this.downloadCardViews);
                    if (this.downloadCardViews != null) {
                        GameInfo currentGameInfo = this.gameInfo;
                        AdHelper.AppDialogViews views = this.downloadCardViews;
                        new BitmapLoader(adHelper.appContext).display(currentGameInfo.iconUrl, views.iconView, -1);
                        views.titleView.setText(currentGameInfo.name);
                        if (currentGameInfo.score >= 4.0) {
                            float score = (float) currentGameInfo.score;
                            views.scoreBar.setRating(score);
                        } else {
                            views.scoreBar.setRating(5.0F);
                        }
                        if (currentGameInfo.playCount > 0) {
                            views.descView.setText(adHelper.appContext.getString(R.string.gb_download_card_count,
                                    String.valueOf(currentGameInfo.playCount)));
                        } else {
                            views.descView.setText(adHelper.appContext.getString(R.string.gb_download_card_count, "100"));
                        }
                        views.root.setVisibility(View.VISIBLE);
                        AdHelper.AppDialogViews closeViews = this.downloadCardViews;
                        CloudPhoneRunningActivity$20 closeListener = new CloudPhoneRunningActivity$20(this);
                        // Close clicks and body clicks are wrapped by AdHelper around
                        // CloudPhoneRunningActivity$20 and $21.
                        closeViews.closeButton.setOnClickListener(new AppDialogCloseListener(adHelper, closeViews, closeListener));
                        AdHelper.AppDialogViews actionViews = this.downloadCardViews;
                        CloudPhoneRunningActivity$21 actionListener = new CloudPhoneRunningActivity$21(this);
                        actionViews.root.setOnClickListener(new AppDialogCloseListener2(adHelper, actionViews, actionListener));
                    }
                    return;
                }
            case 8:
                // Requests the next in-play excitation ad.
                initAdData(AppSettingInfo.ShareType.TYPE_ORIGINAL, AdRequester.AdRequestType.TYPE_PLAY_EXCITATION);
                return;
            case 9:
                // Shows the in-play ad card unless the activity is closing.
                if (isDestroyedOrFinishing()) {
                    return;
                }
                AdDialogHelper.showAdCard(this, playAdCard, adInfo, appSettings, pkgName);
                break;
            default:
                break;
        }
    }

    private void schedulePlayExcitation() {
        // Retries the in-play ad after a full playAdInterval, in seconds.
        uiHandler.sendEmptyMessageDelayed(8, appSettings.playAdInterval * 1000L);
    }

    @Override
    public void onBackPressed() {
        // When original ads are off and play has started, the install prompt gets the first
        // chance. If it shows nothing, or in any other case, the quit dialog is used.
        if (appSettings != null && !appSettings.originalAdEnabled) {
            if (playSuccessed) {
                // 试玩期间退出时动态显示安装提示
                if (!AdDialogHelper.showAdDialog(this, appSettings, false, pkgName)) {
                    showQuitDialog();
                }
                return;
            }
            showQuitDialog();
            return;
        }
        showQuitDialog();
    }

    // 退出提示框
    private void showQuitDialog() {
        // The confirm dialog is shown unless an event tracker reports isEventEnabled true for this
        // package and play state.
        EventTracker tracker = GameBoxManager.getEventTracker();
        if (tracker != null ? !tracker.isEventEnabled(this, pkgName, playSuccessed) : true) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle(R.string.gb_quit_dialog_title);
            dialog.setMessageRes(R.string.gb_quit_dialog_msg);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setOkButton(R.string.gb_quit_dialog_ok, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CloudPhoneRunningActivity.this.finish();
                }
            });
            dialog.setCancelButton(R.string.gb_quit_dialog_cancel, null);
            dialog.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = newConfig.orientation;
        }
        if (isDestroyedOrFinishing()) {
            return;
        }
    }

    private void startAuth(boolean initial) {
        // Makes sure there is an access token. With initial set, success schedules play and
        // failure finishes with a toast. Otherwise success only re-reports login for auth games,
        // and failure is ignored.
        loginCallback = new UserAccountService.LoginCallback() {
            @Override
            public final void onSuccess(String token) {
                AppEnvironment.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (initial) {
                            CloudPhoneRunningActivity.this.startPlayDelayed(false);
                            return;
                        }
                        if (CloudPhoneRunningActivity.this.appSettings.authRequired) {
                            UserSession.getInstance(CloudPhoneRunningActivity.access$28200(CloudPhoneRunningActivity.this))
                                    .reportCloudLogin(CloudPhoneRunningActivity.this.gameInfo);
                        }
                    }
                });
            }

            @Override
            public final void onFailure() {
                AppEnvironment.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (initial) {
                            ToastUtil2.showToast(CloudPhoneRunningActivity.access$26400(CloudPhoneRunningActivity.this),
                                    R.string.gb_auth_failed_tip, Toast.LENGTH_LONG);
                            CloudPhoneRunningActivity.this.finish();
                        }
                    }
                });
            }
        };
        UserSession.getInstance(AppEnvironment.appContext).ensureAccessToken(loginCallback);
    }

    private void showAccountDialog(boolean initial) {
        // Without the per-package flag, the auth dialog asks first and its confirm starts
        // authorisation ("gasa"). With the flag, authorisation starts at once ("gaaa").
        if (!UserSession.getInstance(this).getFlag(pkgName)) {
            uiHandler.post(new Runnable() {
                @Override
                public final void run() {
                    Dialogs.Callback2 callback = new Dialogs.Callback2() {
                        @Override
                        public final void onConfirm() {
                            CloudPhoneRunningActivity.this.startAuth(initial);
                        }
                    };
                    Activity activity = CloudPhoneRunningActivity.access$26500(CloudPhoneRunningActivity.this);
                    GameInfo currentGameInfo = CloudPhoneRunningActivity.this.gameInfo;
                    AuthDialog authDialog = new AuthDialog(activity, currentGameInfo);
                    AuthDeclineListener cancelListener = new AuthDeclineListener(activity, currentGameInfo);
                    if (authDialog.denyButton != null) {
                        authDialog.denyButton.setOnClickListener(authDialog.new ClickListenerWrapper(cancelListener));
                    }
                    AuthConfirmListener confirmListener = new AuthConfirmListener(callback, activity, currentGameInfo);
                    if (authDialog.permitButton != null) {
                        authDialog.permitButton.setOnClickListener(authDialog.new ClickListenerWrapper(confirmListener));
                    }
                    DialogQueue.show(authDialog, DialogQueue.DialogPriority.EXCLUDE_OTHER);
                    GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$24000(), "gasa", CloudPhoneRunningActivity.this.pkgName);
                }
            });
            return;
        }
        startAuth(initial);
        GameEventReporter.sendGameEvent(AppEnvironment.appContext, "gaaa", pkgName);
    }

    private void checkAccountAndPlay() {
        // Decides how to play from the device's account config. While restoring, it marks the
        // loading controller logged in, sleeps accountRestoreTime ms and plays; with switchAccount
        // it opens the account panel; otherwise play starts.
        String pkg = gameInfo.pkgName;
        int accountBackupMode = StatsReporter.getInstance().getInt(this, "gamebox_config",
                GameBoxPrefs.buildKeyWithSuffix("remember_account_type", pkg));
        GameAccountConfig accountConfig = deviceInfo.gameAccountConfigInfo;
        Object[] logArgs = {accountBackupMode, accountConfig};
        if (accountConfig != null && accountConfig.accountBackup) {
            if (accountConfig.accountRestoring) {
                loadingController.isLoggedIn = true;
                SystemClock.sleep(accountConfig.accountRestoreTime);
                startPlayDelayed(true);
                return;
            }
            if (accountConfig.switchAccount) {
                uiHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        CloudPhoneRunningActivity.access$25300(CloudPhoneRunningActivity.this);
                    }
                });
                return;
            }
            startPlayDelayed(false);
            return;
        }
        startPlayDelayed(false);
    }

    final void startPlayDelayed(boolean accountLaunching) {
        (new Object[1])[0] = accountLaunching;
        // Fragment setup runs 500 ms later on the handler, in access$25400.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                CloudPhoneRunningActivity.access$25400(CloudPhoneRunningActivity.this);
            }
        }, 500L);
    }

    private void startCloudPhone() {
        // Records the network type for later comparison and starts listening for connectivity
        // changes before the auth or account checks.
        networkType = NetworkUtil2.getNetworkType(this);
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, intentFilter);
        if (appSettings != null && appSettings.authRequired) {
            showAccountDialog(true);
            return;
        }
        checkAccountAndPlay();
    }

    private void finishWithError(boolean goBackground, String reason) {
        // goBackground keeps the device (cleanup without release) and shows the download dialog
        // with OTHER in download mode, or the exclusive dialog in other modes; otherwise the
        // activity simply finishes. The reason is logged under "INIT-ERROR" either way.
        if (goBackground) {
            tryCleanUp(false);
            if (appSettings != null && appSettings.playMode == AppSettingInfo.ModeConstants.MODE_TWO - 1) {
                showPlayTimeoutDialog(3, AdHelper.ErrorType.OTHER);
            } else {
                AdDialogHelper.showExclusiveDialog(this, pkgName);
            }
        } else {
            finish();
        }
        LogUtil2.logError("INIT-ERROR", String.format("%s!", reason));
    }

    // 游戏成功开启
    private void onGamePlayingSuccess() {
        // First successful start: arms timers, resumes delay recording, clears the current-game
        // marker, starts screenshot watching and the recorder, then reveals the play UI on the
        // handler.
        String.format("onGamePlayingSuccess() isPlaySuccessed? %b", Boolean.valueOf(playSuccessed));
        playSuccessed = true;
        // Timers are armed with toasts on, and the background exit is checked in case play started
        // while in the background.
        scheduleTimeouts(true);
        tryScheduleBackNoOpsTimeout();
        playTimer.start();
        delayRecorder.resume();
        if (memberTimer != null) {
            memberTimer.start();
        }
        // 置当前使用的设备信息为空
        GameManager.getInstance(this).setCurrentGame(null);
        if (appSettings != null && appSettings.screenshotMonitor) {
            ScreenshotManager.getInstance().startObserving(this);
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                RecorderControl.initRecorder();
            }
        }, 800L);
        AutoboxReporter.reportAction(gameInfo, appSettings, "game_start");
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (CloudPhoneRunningActivity.this.deviceKind == DeviceInfo.DeviceKind.GAME) {
                    EventReporter.reportEvent(CloudPhoneRunningActivity.access$24000(), "game", "prgc",
                            CloudPhoneRunningActivity.this.pkgName);
                    if (CloudPhoneRunningActivity.this.isRetry) {
                        EventReporter.reportEvent(CloudPhoneRunningActivity.access$24000(), "phone", "gppedos",
                                CloudPhoneRunningActivity.this.pkgName);
                    }
                }
                // playStartTime set here gates later delay warnings and the start time saved in
                // onDestroy.
                CloudPhoneRunningActivity.this.playStartTime = System.currentTimeMillis();
                CloudPhoneRunningActivity.this.loadingLayout.setVisibility(View.GONE);
                CloudPhoneRunningActivity.this.loadingView.stopAnimation();
                CloudPhoneRunningActivity.access$24000();
                LoadingController controller = CloudPhoneRunningActivity.this.loadingController;
                View panel = CloudPhoneRunningActivity.this.accountPanel;
                controller.stopLoading();
                panel.setVisibility(View.GONE);
                CloudPhoneRunningActivity.this.loadingController.stopCallbacks();
                CloudPhoneRunningActivity.this.container.setVisibility(View.VISIBLE);
                CloudPhoneRunningActivity.this.floatMenu.setVisibility(View.VISIBLE);
                CloudPhoneRunningActivity.this.floatMenu.updateNetworkType(
                        NetworkUtil2.getConnectionType(CloudPhoneRunningActivity.access$26600(CloudPhoneRunningActivity.this)));
                CloudPhoneRunningActivity.this.floatGuide.hide();
            }
        });
        if (appSettings != null) {
            scheduleAfterPlayTasks();
        }
    }

    // 初始化广告数据
    private void initAdData(AppSettingInfo.ShareType shareType, AdRequester.AdRequestType requestType) {
        // Configures AdManager on the UI thread and fetches on the CPU pool; the answer arrives in
        // onHasAd or in onResult.
        new StringBuilder("initAdData adPlayTime: ").append(appSettings.adPlayTime);
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                AdManager adManager = AdManager.getInstance(CloudPhoneRunningActivity.access$24000());
                String pkg = CloudPhoneRunningActivity.this.pkgName;
                int adPlayTime = CloudPhoneRunningActivity.this.appSettings.adPlayTime;
                int adInterval = CloudPhoneRunningActivity.this.appSettings.adInterval;
                boolean adAutoClose = CloudPhoneRunningActivity.this.appSettings.adAutoClose;
                // AdManager fields are filled from this game's settings before each fetch: slotId
                // from the package, requestType from adPlayTime, retryCount from adInterval,
                // forceRefresh from adAutoClose.
                adManager.slotId = pkg;
                adManager.requestType = adPlayTime;
                adManager.retryCount = adInterval;
                adManager.forceRefresh = adAutoClose;
                CloudPhoneRunningActivity activity = CloudPhoneRunningActivity.this;
                // Adds this activity as a weak listener only if it is not already registered.
                synchronized (adManager.listeners) {
                    int size = adManager.listeners.size();
                    int i = 0;
                    while (true) {
                        if (i >= size) {
                            adManager.listeners.add(new WeakReference(activity));
                            break;
                        }
                        if (adManager.listeners.get(i).get() == activity) {
                            break;
                        }
                        i++;
                    }
                }
                AppSettingInfo.ShareType adShareType = shareType;
                AdRequester.AdRequestType adRequestType = requestType;
                EventBus2.ExecutorHolder2.INSTANCE.runCpu(new FetchAdTask(adManager, adShareType, adRequestType));
            }
        });
    }

    @Override
    public final void onHasAd() {
        adInfo = AdManager.getInstance(this).currentAdInfo;
        if (adInfo != null) {
            if (adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_COMMON) {
                boolean hasDownload = ExcitationRouter.isPictureAd(adInfo.adCommonInfo.layout);
                boolean hasMember = ExcitationRouter.isPictureDownloadAd(adInfo.adCommonInfo.layout);
                boolean hasWeb = ExcitationRouter.isVideoAd(adInfo.adCommonInfo.layout);
                boolean hasNone = ExcitationRouter.isVideoDownloadAd(adInfo.adCommonInfo.layout);
                if (!hasDownload && !hasMember && !hasWeb && !hasNone) {
                    continueWithoutAd();
                    return;
                }
                showAdDialog();
                return;
            }
            if (ExcitationRouter.isExcitationType(adInfo.requestType)) {
                boolean hasPlay = ExcitationRouter.isVideoOrVerticalVideoAd(adInfo.adCommonInfo.layout);
                boolean hasExchange = ExcitationRouter.isVideoOrVerticalVideoDownloadAd(adInfo.adCommonInfo.layout);
                if (!hasPlay && !hasExchange) {
                    // No usable video layout: queue ads show the plain queue dialog, in-play ads
                    // retry later, and others continue without an ad.
                    if (adInfo.requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION
                            || adInfo.requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
                        showQueueDialog(false);
                        return;
                    }
                    if (adInfo.requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
                        schedulePlayExcitation();
                        return;
                    }
                    continueWithoutAd();
                } else {
                    if (adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
                        showAdDialog();
                        return;
                    }
                    if (adInfo.requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION
                            || adInfo.requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
                        showQueueDialog(true);
                        return;
                    }
                    if (adInfo.requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
                        uiHandler.post(new CloudPhoneRunningActivity$22(this));
                        return;
                    }
                }
                return;
            }
            continueWithoutAd();
            return;
        }
        continueWithoutAd();
    }

    @Override
    public final void onResult(AppSettingInfo.ShareType shareType, AdRequester.AdRequestType requestType,
            AdManager.FetchResultCode reason) {
        new StringBuilder("onFetchAdFail: ").append(reason);
        if (shareType == AppSettingInfo.ShareType.TYPE_ORIGINAL) {
            if (requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION) {
                if (appSettings.ownQueueAd) {
                    initAdData(AppSettingInfo.ShareType.TYPE_OWN, AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION);
                    return;
                }
                showQueueDialog(false);
                return;
            }
            if (requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
                if (appSettings.ownQueueAd) {
                    initAdData(AppSettingInfo.ShareType.TYPE_OWN, AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION);
                    return;
                }
                if (previousAdInfo != null) {
                    adInfo = previousAdInfo;
                    AdManager.getInstance(AppEnvironment.appContext).currentAdInfo = previousAdInfo;
                    showQueueDialog(true);
                    return;
                }
                showQueueDialog(false);
                return;
            }
            if (requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
                if (appSettings.ownAdEnabled) {
                    initAdData(AppSettingInfo.ShareType.TYPE_OWN, AdRequester.AdRequestType.TYPE_PLAY_EXCITATION);
                    return;
                }
                schedulePlayExcitation();
                return;
            }
            // Mixed ads within the limit: a failed excitation ad tries common, and a failed common
            // ad tries own. Outside the limit: a failed common ad tries excitation if enabled,
            // else own, and a failed excitation ad tries own common.
            if (appSettings.mixedAdEnabled) {
                if (AdManager.getInstance(AppEnvironment.appContext).isWithinLimit(appSettings.adPlayTime)
                        && appSettings.excitationInTime) {
                    if (requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
                        initAdData(AppSettingInfo.ShareType.TYPE_ORIGINAL, AdRequester.AdRequestType.TYPE_AD_COMMON);
                        return;
                    }
                    if (requestType == AdRequester.AdRequestType.TYPE_AD_COMMON && appSettings.ownAdEnabled) {
                        initAdData(AppSettingInfo.ShareType.TYPE_OWN, AdRequester.AdRequestType.TYPE_AD_COMMON);
                        return;
                    }
                    continueWithoutAd();
                    return;
                }
                if (requestType == AdRequester.AdRequestType.TYPE_AD_COMMON) {
                    if (appSettings.excitationAdEnabled) {
                        initAdData(AppSettingInfo.ShareType.TYPE_ORIGINAL, AdRequester.AdRequestType.TYPE_AD_EXCITATION);
                        return;
                    }
                    if (appSettings.ownAdEnabled) {
                        initAdData(AppSettingInfo.ShareType.TYPE_OWN, AdRequester.AdRequestType.TYPE_AD_COMMON);
                        return;
                    }
                    continueWithoutAd();
                    return;
                }
                if (requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION && appSettings.ownAdEnabled) {
                    initAdData(AppSettingInfo.ShareType.TYPE_OWN, AdRequester.AdRequestType.TYPE_AD_COMMON);
                    return;
                }
                continueWithoutAd();
                return;
            }
            if (appSettings.excitationAdEnabled) {
                if (requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION && appSettings.ownAdEnabled) {
                    initAdData(AppSettingInfo.ShareType.TYPE_OWN, AdRequester.AdRequestType.TYPE_AD_COMMON);
                    return;
                }
                continueWithoutAd();
                return;
            }
            continueWithoutAd();
            return;
        }
        // Failures of own ads end the chain.
        if (shareType == AppSettingInfo.ShareType.TYPE_OWN) {
            if (requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION) {
                showQueueDialog(false);
                return;
            }
            if (requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
                if (previousAdInfo != null) {
                    adInfo = previousAdInfo;
                    AdManager.getInstance(AppEnvironment.appContext).currentAdInfo = previousAdInfo;
                    showQueueDialog(true);
                    return;
                }
                showQueueDialog(false);
                return;
            }
            if (requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
                schedulePlayExcitation();
                return;
            }
            continueWithoutAd();
        }
    }

    private void showAdDialog() {
        // Opens the pre-play ad only once. AdManager is re-enabled and fetching and
        // adDialogDismissed are reset, so onResume and onActivityResult wait for both to become
        // true again.
        uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (CloudPhoneRunningActivity.this.isDestroyedOrFinishing()) {
                    return;
                }
                if (CloudPhoneRunningActivity.this.adDialog != null && CloudPhoneRunningActivity.this.adDialog.isShowing()) {
                    return;
                }
                AdManager.getInstance(CloudPhoneRunningActivity.access$24000()).enabled = true;
                AdManager.getInstance(CloudPhoneRunningActivity.access$24000()).fetching = false;
                CloudPhoneRunningActivity.this.adDialogDismissed = false;
                CloudPhoneRunningActivity.this.adDialog = new AdDialog(CloudPhoneRunningActivity.access$26800(CloudPhoneRunningActivity.this),
                        CloudPhoneRunningActivity.this.getRequestedOrientation(), CloudPhoneRunningActivity.this.appSettings);
                // Back on key up is handed to access$25500 and consumed.
                CloudPhoneRunningActivity.this.adDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            CloudPhoneRunningActivity.access$25500(CloudPhoneRunningActivity.this);
                            return true;
                        }
                        return false;
                    }
                });
                // Closing the ad quits the game entirely and marks userExited.
                CloudPhoneRunningActivity.this.adDialog.listener = new AdDialog.AdCloseListener() {
                    @Override
                    public final void onClose() {
                        CloudPhoneRunningActivity.access$18000(CloudPhoneRunningActivity.this);
                        CloudPhoneRunningActivity.this.adDialog.dismiss();
                        CloudPhoneRunningActivity.this.finish();
                    }
                };
                CloudPhoneRunningActivity.this.adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        CloudPhoneRunningActivity.this.adDialogDismissed = true;
                    }
                });
                CloudPhoneRunningActivity.this.adDialog.show();
            }
        });
    }

    private void continueWithoutAd() {
        // The play count comes from prefs. With ads before play: under adPlayTime the count is
        // raised and play starts (adPlayTime 3, count 1 records 2); at the limit, play only if
        // playWithoutAd, else the failure dialog. Without ads before play, the count is only
        // raised.
        int playCount = GameBoxPrefs.getPlayCount(AdManager.getInstance(AppEnvironment.appContext).context);
        if (appSettings != null && appSettings.showAdBeforePlay) {
            if (playCount < appSettings.adPlayTime) {
                AdManager adManager = AdManager.getInstance(AppEnvironment.appContext);
                playCount++;
                adManager.recordRequestCount(playCount);
                initBrivitor();
                return;
            }
            if (appSettings.playWithoutAd) {
                initBrivitor();
                return;
            }
            showAcquireFailDialog();
            return;
        }
        if (appSettings != null && playCount < appSettings.adPlayTime) {
            AdManager adManager = AdManager.getInstance(AppEnvironment.appContext);
            playCount++;
            adManager.recordRequestCount(playCount);
        }
    }

    @Override
    public final void onStateA(int level) {
        if (this.playParams != null) {
            GameManager.AdSelection params = this.playParams;
            DomainCache.GradeLevel[] gradeLevels = DomainCache.GradeLevel.values();
            // The level indexes DomainCache.GradeLevel; out-of-range values are ignored.
            if (level >= 0 && level < gradeLevels.length) {
                params.source = gradeLevels[level];
            }
        }
    }

    @Override
    public final void onStateD(int bitRate) {
        if (playParams != null) {
            playParams.sourceType = bitRate;
        }
    }

    @Override
    public final void onStateC(int frameRate) {
        if (playParams != null) {
            playParams.position = frameRate;
        }
    }

    @Override
    public final void onStateB(int i, int i1) {
        new StringBuilder("onResolutionChange: i = ").append(i).append(", i1 = ").append(i1);
        if (playParams != null) {
            // Stores "LEVEL_i_i1", for example LEVEL_1_2.
            playParams.url = String.format("LEVEL_%d_%d", Integer.valueOf(i), Integer.valueOf(i1));
        }
    }

    @Override
    public final int onAction(int actionId) {
        // COMMUNITY closes the screen, FEEDBACK opens feedback with the device id when known, and
        // RECORD returns the requested orientation; every other case returns 0.
        if (actionId == FloatMenuView.ActionType.COMMUNITY) {
            finish();
        } else if (actionId == FloatMenuView.ActionType.FEEDBACK) {
            String deviceId = deviceInfo != null ? deviceInfo.deviceId : null;
            ScreenshotManager.getInstance();
            ScreenshotManager.startFeedback(this, gameInfo.pkgName, deviceId, null);
        } else if (actionId == FloatMenuView.ActionType.RECORD) {
            return getRequestedOrientation();
        }
        return 0;
    }

    @Override
    public final void onScreenshot(String path) {
        // Crops the screenshot to a centre square, shows it on the feedback card and hides the
        // card 10000 ms later. Tapping opens feedback with the file path and hides the card.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String deviceId = CloudPhoneRunningActivity.this.deviceInfo != null
                        ? CloudPhoneRunningActivity.this.deviceInfo.deviceId : null;
                ScreenshotManager.getInstance();
                ScreenshotManager.startFeedback(CloudPhoneRunningActivity.access$26900(CloudPhoneRunningActivity.this),
                        CloudPhoneRunningActivity.this.gameInfo.pkgName, deviceId, path);
                if (CloudPhoneRunningActivity.this.feedbackCard != null) {
                    CloudPhoneRunningActivity.this.feedbackCard.setVisibility(View.GONE);
                }
            }
        };
        ScreenshotManager screenshotManager = ScreenshotManager.getInstance();
        View card = this.feedbackCard;
        if (card != null) {
            ImageView imageView = (ImageView) card.findViewById(R.id.feedback_img);
            if (imageView != null) {
                Bitmap bitmap = ScreenshotManager.cropCenterSquare(path);
                if (bitmap != null) {
                    AppEnvironment.post(new ScreenshotViewUpdater(screenshotManager, imageView, bitmap, card, onClickListener));
                    AppEnvironment.postDelayed(new ViewHider(screenshotManager, card), 10000L);
                }
            }
        }
    }

    static Context access$24000() {
        // The application context used by the callbacks.
        return AppEnvironment.appContext;
    }

    static void access$24200(CloudPhoneRunningActivity activity) {
        // Login gate: logged-in users continue into startPlayFlow ("gaal"); others are sent to
        // login with logoutCallback ("gasin").
        if (UserIdProvider.isLoggedIn(activity)) {
            activity.startPlayFlow();
            GameEventReporter.sendGameEvent(AppEnvironment.appContext, "gaal", activity.pkgName);
            return;
        }
        GameEventReporter.sendGameEvent(AppEnvironment.appContext, "gasin", activity.pkgName);
        UserIdProvider.login(AppEnvironment.appContext, activity.logoutCallback);
    }

    // 备份提示框及账号异常提示框
    static void access$24300(CloudPhoneRunningActivity activity) {
        // Builds the optional hint dialog and the account-exception dialog and queues them.
        // CloudPhoneRunningActivity$23 is attached to the last dialog shown, or called directly
        // with null when there is neither.
        AppSettingInfo settings = activity.appSettings;
        DeviceInfo device = activity.deviceInfo;
        CustomDialog backupDialog;
        if (!activity.isFinishing() && settings != null && settings.showTip) {
            Spanned content;
            // DEFAULT uses tipStr or the built-in hint; ACCOUNT_BACKUP uses tipStr only while
            // backup is on and not restoring; any other type shows nothing.
            if (settings.tipType == AppSettingInfo.BackupMode.DEFAULT) {
                if (TextUtils.isEmpty(settings.tipStr)) {
                    content = Html.fromHtml(activity.getString(R.string.gb_hint_dialog_content));
                } else {
                    content = Html.fromHtml(settings.tipStr);
                }
            } else if (settings.tipType == AppSettingInfo.BackupMode.ACCOUNT_BACKUP) {
                GameAccountConfig accountConfig = device.gameAccountConfigInfo;
                if (accountConfig != null && accountConfig.accountBackup && !accountConfig.accountRestoring
                        && !TextUtils.isEmpty(settings.tipStr)) {
                    content = Html.fromHtml(settings.tipStr);
                } else {
                    content = null;
                }
            } else {
                content = null;
            }
            if (!TextUtils.isEmpty(content)) {
                backupDialog = new CustomDialog(activity);
                backupDialog.setTitle(R.string.gb_hint_dialog_title);
                backupDialog.setCancelable(false);
                backupDialog.setMessage(content);
                backupDialog.setOkButton(R.string.gb_hint_dialog_ok, null);
                backupDialog.applyWindowStyle();
            } else {
                backupDialog = null;
            }
        } else {
            backupDialog = null;
        }
        CustomDialog accountExcDialog = AccountExceptionDialog.buildAccountExceptionDialog(activity, activity.deviceInfo, activity.gameInfo);
        DialogInterface.OnDismissListener listener = new CloudPhoneRunningActivity$23(activity);
        // With both dialogs, the hint goes first and the account exception second, with the
        // listener on the second.
        if (backupDialog != null) {
            if (accountExcDialog != null) {
                DialogQueue.show(backupDialog, DialogQueue.DialogPriority.STANDARD);
                accountExcDialog.setOnDismissListener(listener);
                DialogQueue.show(accountExcDialog, DialogQueue.DialogPriority.STANDARD);
                return;
            }
            backupDialog.setOnDismissListener(listener);
            DialogQueue.show(backupDialog, DialogQueue.DialogPriority.STANDARD);
            return;
        }
        if (accountExcDialog != null) {
            accountExcDialog.setOnDismissListener(listener);
            DialogQueue.show(accountExcDialog, DialogQueue.DialogPriority.STANDARD);
            return;
        }
        listener.onDismiss(null);
    }

    // 下载卡片或会员悬浮提示
    static void access$24600(CloudPhoneRunningActivity activity) {
        // After play starts. Non-member modes may schedule the download guide. Member mode shows
        // the member guide to experience members and starts a 300000 ms refresh timer; memberInfo
        // must be set there.
        if (activity.appSettings.playMode != AppSettingInfo.ModeConstants.MODE_THREE - 1) {
            String pkg = activity.gameInfo.pkgName;
            long downloadCount = StatsReporter.getInstance().getLong(activity, "gamebox_config",
                    GameBoxPrefs.buildKeyWithSuffix("download_count", pkg));
            int showCount = GameBoxPrefs.getDownloadShowCount(activity, activity.gameInfo.pkgName);
            Object[] logArgs = {activity.appSettings.installGuideEnabled, activity.appSettings.downloadShowDelay, showCount,
                    activity.appSettings.maxDownloadShow, DateUtil2.formatTime(downloadCount)};
            // The guide needs the install guide on, fewer displays than maxDownloadShow and a
            // non-negative downloadShowDelay. With both card and download URLs, the ad loads with
            // CloudPhoneRunningActivity$43; otherwise message 5 is sent after downloadShowDelay
            // milliseconds.
            if (activity.appSettings.installGuideEnabled && showCount < activity.appSettings.maxDownloadShow
                    && activity.appSettings.downloadShowDelay >= 0L) {
                (new Object[1])[0] = activity.appSettings.downloadShowDelay;
                if (!TextUtils.isEmpty(activity.appSettings.downloadCardUrl) && !TextUtils.isEmpty(activity.gameInfo.downloadUrl)) {
                    AdHelper.getInstance(AppEnvironment.appContext).loadAd(activity.appSettings.downloadCardUrl,
                            activity.gameInfo, new CloudPhoneRunningActivity$43(activity));
                    return;
                }
                activity.uiHandler.sendEmptyMessageDelayed(5, activity.appSettings.downloadShowDelay);
            }
            return;
        }
        if (activity.memberInfo.type == MemberInfo.MemberType.EXPERIENCE) {
            FloatGuideHelper.bindFloatGuide(activity, FloatGuideView.DisplayMode.MEMBER, activity.floatGuide, activity.gameInfo,
                    activity.appSettings);
        }
        activity.memberRefreshTimer = new Timer();
        activity.memberRefreshTimer.scheduleAtFixedRate(new CloudPhoneRunningActivity$12(activity), 300000L, 300000L);
    }

    static TokenManager access$24800() {
        return TokenManager.getInstance(AppEnvironment.appContext);
    }

    static void access$24900(CloudPhoneRunningActivity activity) {
        // Non-member games without ads before play go through the ad selection; every other case
        // opens the ad dialog.
        if (activity.appSettings != null && !activity.appSettings.showAdBeforePlay
                && activity.appSettings.playMode != AppSettingInfo.ModeConstants.MODE_THREE - 1) {
            activity.dispatchAdOrPlay();
            return;
        }
        AdDialogHelper.showAdDialog(activity, activity.appSettings, true, activity.pkgName);
    }

    // 更新网络延迟显示及高延迟提示
    static void access$25000(CloudPhoneRunningActivity activity) {
        // Updates the float bar colour and the high-delay warnings. The colour index is the first
        // threshold above the latency: with thresholds {100, 200}, 150 picks index 1 and 250 picks
        // the last colour.
        FloatMenuView menuView = activity.floatMenu;
        int delay = activity.networkDelay;
        if (menuView.barView != null) {
            FloatingBarView bar = menuView.barView;
            if (delay != bar.latency) {
                bar.latency = delay;
                int i = 0;
                while (true) {
                    if (i >= bar.rangeThresholds.length) {
                        bar.updateStatus(bar.levelColors[bar.levelColors.length - 1]);
                        break;
                    }
                    if (bar.latency < bar.rangeThresholds[i]) {
                        bar.updateStatus(bar.levelColors[i]);
                        break;
                    }
                    i++;
                }
            }
        }
        // Warnings need an average above 240 and more than 5000 ms since play started, and each
        // kind appears only once.
        if (activity.averageDelay > 0) {
            long startTime = activity.playStartTime;
            long elapsed = 0L;
            if (startTime > 0L) {
                elapsed = System.currentTimeMillis() - activity.playStartTime;
            }
            if (activity.averageDelay > 240) {
                // 游戏开始5秒后才提示
                if (elapsed > 5000L) {
                    // At the lowest quality a plain toast is shown; above it a clickable toast
                    // wired to CloudPhoneRunningActivity$5.
                    if (activity.floatMenu.getSelectedGameQuality() <= 0) {
                        if (!activity.highPingWarned) {
                            activity.highPingWarned = true;
                            ToastUtil2.showToast(activity, R.string.gb_game_high_ping_low_quality_warn, Toast.LENGTH_LONG);
                            String.format("updatePing() \u4f4e\u753b\u8d28\u72b6\u6001\u63d0\u793a!");
                            return;
                        }
                    } else if (!activity.lowQualityWarned) {
                        activity.lowQualityWarned = true;
                        int warnText = R.string.gb_game_high_ping_not_low_quality_warn;
                        int warnClickText = R.string.gb_game_high_ping_not_low_quality_warn_click;
                        CloudPhoneRunningActivity$5 clickListener = new CloudPhoneRunningActivity$5(activity);
                        Spanned warnSpanned = Html.fromHtml(activity.getString(warnText));
                        Spanned clickSpanned = Html.fromHtml(activity.getString(warnClickText));
                        activity.lowPingToast = ToastFactory.show(activity.getApplicationContext() != null
                                ? activity.getApplicationContext() : activity, warnSpanned, clickSpanned, clickListener);
                        String.format("updatePing() \u975e\u4f4e\u753b\u8d28\u72b6\u6001\u63d0\u793a!");
                        return;
                    }
                } else {
                    String.format("updatePing() \u6e38\u620f\u5f00\u59cb\u524d %d s \u4e0d\u63d0\u793a\uff01",
                            Long.valueOf(5L));
                }
            }
        }
    }

    static QueueManager access$25100() {
        return QueueManager.getInstance(AppEnvironment.appContext);
    }

    static void access$25200(CloudPhoneRunningActivity activity, boolean value) {
        // Posts CloudPhoneRunningActivity$17 with the value.
        activity.uiHandler.post(new CloudPhoneRunningActivity$17(activity, value));
    }

    // 显示账号选择面板
    static void access$25300(CloudPhoneRunningActivity activity) {
        // Shows the account panel: labels in bold, the contract box pre-checked, the contract text
        // underlined from index 3, the platform and user buttons wired to the contract listeners,
        // and the account-exception dialog queued.
        CloudPhoneRunningActivity$29 panelCallback = new CloudPhoneRunningActivity$29(activity);
        LoadingController controller = activity.loadingController;
        View panel = activity.accountPanel;
        GameInfo currentGameInfo = activity.gameInfo;
        DeviceInfo currentDevice = activity.deviceInfo;
        panel.setVisibility(View.VISIBLE);
        FrameLayout loadingPanel = (FrameLayout) panel.findViewById(R.id.account_loading_panel);
        TextView platformText = (TextView) panel.findViewById(R.id.account_platform_text);
        TextView userText = (TextView) panel.findViewById(R.id.account_user_text);
        String platformLabel = activity.getString(R.string.gb_account_btn_platform) + ":  ";
        String userLabel = activity.getString(R.string.gb_account_btn_user) + ":  ";
        String platformDesc = activity.getString(R.string.gb_account_platform_desc);
        String userDesc = activity.getString(R.string.gb_account_user_desc);
        SpannableString platformSpan = new SpannableString(platformLabel + platformDesc);
        SpannableString userSpan = new SpannableString(userLabel + userDesc);
        // StyleSpan(1) is Typeface.BOLD and covers only the label prefix.
        platformSpan.setSpan(new StyleSpan(1), 0, platformLabel.length(), 17);
        userSpan.setSpan(new StyleSpan(1), 0, userLabel.length(), 17);
        platformText.setText(platformSpan);
        userText.setText(userSpan);
        Button platformButton = (Button) panel.findViewById(R.id.account_platform_btn);
        Button userButton = (Button) panel.findViewById(R.id.account_user_btn);
        CheckBox contractBox = (CheckBox) panel.findViewById(R.id.accept_contract_cb);
        contractBox.setChecked(true);
        TextView contractText = (TextView) panel.findViewById(R.id.accept_contract_text);
        SpannableString contractSpan = new SpannableString(activity.getString(R.string.gb_accept_contract));
        contractSpan.setSpan(new UnderlineSpan(), 3, contractSpan.length(), 33);
        contractText.setText(contractSpan);
        contractText.setOnClickListener(new DisclaimerClickListener(activity));
        platformButton.setOnClickListener(new ContractAcceptListener(contractBox, activity, controller, currentGameInfo, currentDevice,
                panelCallback, loadingPanel));
        userButton.setOnClickListener(new ContractDeclineListener(contractBox, panelCallback, controller, loadingPanel, activity,
                currentGameInfo));
        DialogQueue.show(AccountExceptionDialog.buildAccountExceptionDialog(activity, activity.deviceInfo, activity.gameInfo),
                DialogQueue.DialogPriority.STANDARD);
    }

    // 启动云手机画面
    static void access$25400(CloudPhoneRunningActivity activity) {
        // Creates the PlayFragment, wires the SDK listeners, sets both timeouts (playTimeout, or
        // 300 when unset), adds the fragment allowing state loss, and sends message 1 to start
        // play. Nothing is added once the activity is closing, and exceptions end it quietly.
        activity.playLaunchTime = System.currentTimeMillis();
        activity.playFragment = new PlayFragment();
        PlaySdkManager.setStatusListener((StatusListener) activity);
        PlaySdkManager.reset();
        PlaySdkManager.setPlayerListener((PlayerEventListener) activity);
        if (activity.appSettings != null && activity.appSettings.playTimeout > 0L) {
            PlaySdkManager.setTimeouts(activity.appSettings.playTimeout, activity.appSettings.playTimeout);
        } else {
            PlaySdkManager.setTimeouts(300L, 300L);
        }
        if (!activity.isDestroyedOrFinishing()) {
            try {
                activity.getFragmentManager().beginTransaction().add(R.id.container, activity.playFragment)
                        .commitAllowingStateLoss();
                PlaySdkManager.setFragment(activity.playFragment);
                activity.uiHandler.sendEmptyMessage(1);
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    // 广告弹窗返回键处理
    static void access$25500(CloudPhoneRunningActivity activity) {
        // Back key on the ad dialog. Outside the no-click limit, the ad closes and play starts if
        // ads run before play. Within it, a first press shows a hint and a second press within
        // 3000 ms quits. Each path reports close events by ad type.
        AdInfo currentAd = AdManager.getInstance(AppEnvironment.appContext).currentAdInfo;
        if (!AdManager.getInstance(AppEnvironment.appContext).isWithinLimit(currentAd.adNoClickAdCount)) {
            if (activity.appSettings != null && activity.appSettings.showAdBeforePlay) {
                activity.initBrivitor();
            }
            activity.adDialog.dismiss();
            if (currentAd.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
                GameEventReporter.sendGameEvent(AppEnvironment.appContext, "eacg", activity.pkgName);
                return;
            }
            if (currentAd.requestType == AdRequester.AdRequestType.TYPE_AD_COMMON) {
                activity.adDialog.reportEvent("gacc");
                return;
            }
        } else {
            AdRequester.AdRequestType adType = currentAd.requestType;
            if (System.currentTimeMillis() - activity.lastBackTime > 3000L) {
                activity.lastBackTime = System.currentTimeMillis();
                ToastUtil2.showToast(activity, R.string.gb_cloud_phone_back_tips, Toast.LENGTH_SHORT);
                return;
            }
            activity.adDialog.dismiss();
            activity.finish();
            if (adType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
                GameEventReporter.sendGameEvent(AppEnvironment.appContext, "eacg", activity.pkgName);
                GameEventReporter.sendGameEvent(AppEnvironment.appContext, "eacacz", activity.pkgName);
                return;
            }
            if (adType == AdRequester.AdRequestType.TYPE_AD_COMMON) {
                activity.adDialog.reportEvent("gacc");
                activity.adDialog.reportEvent("gacacz");
            }
        }
    }

    /**
     * Returns the activity itself typed as Activity; the access methods through access$29100 do
     * the same.
     */
    static Activity access$25600(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$25700(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$25800(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$25900(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26000(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26100(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26200(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26300(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26400(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26500(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26600(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26700(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26800(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$26900(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27000(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27100(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27200(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27300(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27400(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27500(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27600(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27700(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27800(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$27900(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28000(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28100(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28200(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28300(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28400(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28500(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28600(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28700(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28800(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$28900(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$29000(CloudPhoneRunningActivity activity) {
        return activity;
    }

    static Activity access$29100(CloudPhoneRunningActivity activity) {
        return activity;
    }

    /**
     * These SDK callbacks need no handling.
     */
    @Override
    public final void onStateE(int status) {}

    @Override
    public final void onStateF(int status) {}

    @Override
    public final void onStatusCode(int status) {}

    /**
     * Reacts to connectivity broadcasts once the cloud phone has started.
     */
    final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // The mobile-data prompt appears only for a change from type 1 at start to type 4,
                // after play succeeded and before any play error.
                int type = NetworkUtil2.getConnectionType(context);
                // 游戏成功运行后，由WiFi切到移动网络时弹出流量提示框
                if (CloudPhoneRunningActivity.this.networkType == 1 && type == 4 && CloudPhoneRunningActivity.this.playSuccessed
                        && !CloudPhoneRunningActivity.this.playFailed) {
                    View.OnClickListener neutralListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            CloudPhoneRunningActivity.access$21600();
                        }
                    };
                    AdDialogHelper.showDialogWithListener(CloudPhoneRunningActivity.access$28300(CloudPhoneRunningActivity.this),
                            CloudPhoneRunningActivity.mobileDataConfirmed, neutralListener);
                }
                // The float menu's network icon follows every change.
                CloudPhoneRunningActivity.this.floatMenu.updateNetworkType(type);
                // For IP-reporting or auth games, the client IP is refreshed on the I/O pool and
                // sent to the cloud device as CLOUD_UPDATE_CLIENT_IP, reported as "guci".
                if (CloudPhoneRunningActivity.this.appSettings != null
                        && (CloudPhoneRunningActivity.this.appSettings.ipReportEnabled
                        || CloudPhoneRunningActivity.this.appSettings.authRequired)) {
                    EventBus2.ExecutorHolder2.INSTANCE.runIo(new Runnable() {
                        @Override
                        public final void run() {
                            UserSession.getInstance(CloudPhoneRunningActivity.access$28400(CloudPhoneRunningActivity.this))
                                    .refreshClientIp();
                            UserSession session = UserSession.getInstance(
                                    CloudPhoneRunningActivity.access$28500(CloudPhoneRunningActivity.this));
                            GameInfo currentGameInfo = CloudPhoneRunningActivity.this.gameInfo;
                            if (currentGameInfo != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", DeviceUtil2.getUniqueId());
                                map.put("ip", session.clientIp);
                                PlaySdkManager.sendDeviceParams(
                                        ActionMessage.encodeAction(currentGameInfo.pkgName, CloudEventType.CLOUD_UPDATE_CLIENT_IP, map),
                                        ActionMessage.getServiceComponent(currentGameInfo.pkgName));
                                GameEventReporter.sendGameEvent(session.context, "guci", currentGameInfo.pkgName);
                            }
                        }
                    });
                }
            }
        }
    }
}
