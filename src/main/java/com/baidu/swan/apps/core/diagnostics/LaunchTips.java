/*
 * Collects diagnostics for one mini-app launch and surfaces them as toasts, console lines, saved
 * tips and a dialog. The static methods check `LaunchTipsConfig.tipsEnabled` and forward to the
 * single `TipsController` in `sTips`, which `resetTips` replaces on every `startTips`. Log lines
 * written while no controller exists are buffered in `sPendingLogs` and replayed into the next
 * controller, which then marks a prompt as pending. While its end timer keeps it active, the
 * controller records pending, failed and completed requests. `requestStatus` then classifies them
 * against the config thresholds and a network-quality check. A separate FCP timer logs a message
 * if no first paint was marked in time.
 */
package com.baidu.swan.apps.core.diagnostics;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.event.message.EventMessage;
import com.baidu.swan.apps.framework.LifecycleCallback;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.monitor.LaunchMonitor;
import com.baidu.swan.apps.network.SwanAppNetworkUtils;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.iov.galdera.componet.dialog.SwanAppAlertDialog;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.runtime.SwanAppImpl;
import com.baidu.swan.apps.util.DateUtils;
import com.baidu.swan.apps.util.SystemUtils;
import com.baidu.swan.apps.view.customizer.DialogShowHideListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public final class LaunchTips {

    private LaunchTips() {
    }

    private static final String TAG = "SwanAppLaunchTips";
    private static final boolean DEBUG = SwanAppConfig.DEBUG;

    private static final long LAUNCH_DELAY = 0;

    /**
     * Controller for the current launch; null until the first `startTips`, and every forwarding
     * method silently does nothing while it is null.
     */
    private static TipsController sTips;

    /**
     * Lines keyed by text, with the formatted time as value, collected before any controller
     * exists; insertion order is kept for replay, but a repeated text keeps its first position and
     * takes the later time.
     */
    private static LinkedHashMap<String, String> sPendingLogs;

    /**
     * Skipped when tips are disabled or the frame type is 1. Otherwise the controller is replaced
     * first, because both timer starters act on whatever `sTips` holds at that moment.
     */
    public static void startTips() {
        if (!LaunchTipsConfig.tipsEnabled) {
            return;
        }

        if(SwanAppImpl.getInstance().getFrameType() == 1){
            return;
        }
        resetTips();
        startEndTimer();
        startFcpTimer();
    }

    private static synchronized void startEndTimer() {
        if (sTips != null) {
            sTips.startEndTimer();
        }
    }

    private static void startFcpTimer(){
        if(sTips != null){
            sTips.startFcpTimer();
        }
    }

    /**
     * Nothing happens when tips are off or `sTips` is null, since `checkNetwork` returns before
     * asking. In the callback the message gets a network-state suffix, the matching status string
     * is reported under `type`, and a toast is shown: status 2 uses the net-unavailable string and
     * every other status the loading-slow string.
     */
    public static void reportNetworkLog(final String type, final String message) {
        checkNetwork(new SwanAppNetworkUtils.NetworkQualityCallback() {
            @Override
            public void onResult(int status) {
                switch (status) {
                    case 1:
                        log(message + "; \u7f51\u7edc\uff1a\u6b63\u5e38");
                        NetworkStatusReporter.reportStatusOnly(type, NetworkStatusReporter.statusGood);
                        LaunchToast.showToast(R.string.swanapp_tip_loading_slow);
                        break;
                    case 2:
                        log(message + "; \u7f51\u7edc\uff1a\u5f31\u7f51");
                        NetworkStatusReporter.reportStatusOnly(type, NetworkStatusReporter.statusBad);
                        LaunchToast.showToast(R.string.swanapp_tip_net_unavailable);
                        break;
                    case 3:
                        log(message + "; \u7f51\u7edc\uff1a\u79bb\u7ebf");
                        NetworkStatusReporter.reportStatusOnly(type, NetworkStatusReporter.statusOffline);
                        LaunchToast.showToast(R.string.swanapp_tip_loading_slow);
                        break;
                    default:
                        log(message + "; \u7f51\u7edc\uff1a\u672a\u77e5");
                        NetworkStatusReporter.reportStatusOnly(type, NetworkStatusReporter.statusUnknown);
                        LaunchToast.showToast(R.string.swanapp_tip_loading_slow);
                }
            }
        });
    }

    /**
     * The callback is never invoked when tips are off or no controller exists; the controller also
     * sets its pending-prompt flag before querying.
     */
    public static void checkNetwork(SwanAppNetworkUtils.NetworkQualityCallback callback) {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }

        if (sTips != null) {
            sTips.checkNetwork(callback);
        }

    }

    /**
     * Wraps the caller's callback so that, once the controller has classified requests, the caller
     * receives the status and then a toast is shown. Whatever the flags and result code, the
     * chosen resource is `aiapps_net_error`.
     */
    public static void requestStatusWithToast(final RequestStatus.ResultCallback callback) {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        if (sTips == null) {
            return;
        }
        sTips.requestStatus(new RequestStatus.ResultCallback() {
            @Override
            public void onStatus(@NonNull RequestStatus status) {
                int stringId;
                int flag = status.getFailureFlags();
                int resultCode = status.getResultCode();
                if (flag == RequestStatus.FAILURE_RATE) {
                    if (resultCode == RequestStatus.RESULT_GOOD) {
                        stringId = R.string.aiapps_net_error;
                    } else {
                        stringId = R.string.aiapps_net_error;
                    }

                } else if (flag == RequestStatus.FAILURE_SLOW) {
                    if (resultCode == RequestStatus.RESULT_GOOD) {
                        stringId = R.string.aiapps_net_error;
                    } else {
                        stringId = R.string.aiapps_net_error;
                    }
                } else {
                    stringId = R.string.aiapps_net_error;
                }
                // The caller is notified before the toast, so a toast failure cannot keep the
                // status from being delivered.
                callback.onStatus(status);
                LaunchToast.showToast(stringId);
            }
        });
    }

    public static void requestStatus(RequestStatus.ResultCallback callback) {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        if (sTips != null) {
            sTips.requestStatus(callback);
        }
    }

    /**
     * Unlike the public overload this does not check `tipsEnabled`; it either appends to the live
     * controller or buffers for `resetTips` to replay.
     */
    private static void log(String text, String time) {
        if (sTips != null) {
            sTips.log(text, time);
        } else {
            if (sPendingLogs == null) {
                sPendingLogs = new LinkedHashMap<>();
            }
            sPendingLogs.put(text, time);
        }
    }

    public static void log(String text) {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        final long currentTime = System.currentTimeMillis();
        // The pattern wraps hours:minutes:seconds in the literal characters around it, and that
        // string becomes the line's prefix in `logText`.
        final String timeFormat = DateUtils.formatTime(currentTime, "\u3010HH:mm:ss\u3011");
        log(text, timeFormat);
    }

    /**
     * Cancelling the old controller's timers and resetting toast state first keeps an earlier
     * launch's timer tasks from running after the switch. Buffered lines are replayed in order,
     * and `setPendingPrompt(true)` lets the lifecycle callback registered in `startEndTimer` save
     * them on the next event.
     */
    private static synchronized void resetTips() {
        if (sTips != null) {
            LaunchToast.reset();
            sTips.cancel();
        }
        sTips = new TipsController();
        if (sPendingLogs != null) {
            final Set<Map.Entry<String, String>> entries = sPendingLogs.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                sTips.log(entry.getKey(), entry.getValue());
            }
            sTips.setPendingPrompt(true);
            // Cleared so a later reset does not replay the same lines again.
            sPendingLogs = null;
        }
    }


    public static void showDialog() {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        if (sTips != null) {
            sTips.showDialog();
        }
    }

    /**
     * The controller keeps only the first nonzero value, and the FCP timer task treats any nonzero
     * value as "painted".
     */
    public static void markPaintTime(long time) {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        if (sTips != null) {
            sTips.markPaintTime(time);
        }
    }

    public static void recordPendingRequest(String url) {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        if (sTips != null) {
            sTips.recordPendingRequest(url);
        }
    }

    /**
     * The controller ignores this once its end timer has fired, and it drops the first pending
     * record with the same url.
     */
    public static void recordFailedRequest(String url, int errCode) {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        if (sTips != null) {
            sTips.recordFailedRequest(url, errCode);
        }
    }

    /**
     * Every call lands in `successRequests` with its cost. Whether a request counts as slow is
     * decided only later, by `hasSlowRequests` against `networkCostThreshold`.
     */
    public static void recordSlowRequest(String url, long time) {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        if (sTips != null) {
            sTips.recordSlowRequest(url, time);
        }
    }

    /**
     * Only value 1 makes `checkSkeletonStatus` do anything.
     */
    public static void setPageType(int pageType) {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        if (sTips != null) {
            sTips.setPageType(pageType);
        }
    }

    public static void checkSkeletonStatus() {
        if (!LaunchTips.LaunchTipsConfig.tipsEnabled) {
            return;
        }
        if (sTips != null) {
            sTips.checkSkeletonStatus();
        }
    }

    /**
     * One request's url, start time, cost and code; the three-argument constructor fills the code
     * with 200.
     */
    private static final class RequestRecord {
        RequestRecord(String url, long startTime, long costTime) {
            this(url, startTime, costTime, 200);
        }

        RequestRecord(String url, long startTime, long costTime, int errCode) {
            this.mUrl = url;
            this.mStartTime = startTime;
            this.costTime = costTime;
            this.mErrCode = errCode;
        }

        String mUrl;
        long mStartTime;
        long costTime;
        int mErrCode;
    }

    /**
     * Per-launch state: two timers, three request lists, the accumulated log text and flags. The
     * record methods are synchronized and append only while `tipsActive`.
     */
    private static final class TipsController {


        /**
         * Single-use timer; when it fires after `firstScreenTimeout` ms it clears `tipsActive`,
         * after which the record methods drop new data.
         */
        private Timer endTimer;
        private Timer fcpTimer;
        /**
         * 0 means no paint marked; `cancelFcpTimer` resets it to 0.
         */
        private long firstPaintTime = 0;

        private List<RequestRecord> pendingRequests = new ArrayList<>();
        private List<RequestRecord> successRequests = new ArrayList<>();
        private List<RequestRecord> failedRequests = new ArrayList<>();

        /**
         * Volatile because the end-timer thread writes it while other threads read it in the
         * record methods.
         */
        private volatile boolean tipsActive = LaunchTipsConfig.tipsEnabled;

        /**
         * Each entry is time prefix, text and a newline; empty means nothing was logged, which
         * `showDialog` and `tryShowPendingPrompt` test for.
         */
        private String logText = "";
        /**
         * Set by `checkNetwork` or by replay in `resetTips`; cleared once `tryShowPendingPrompt`
         * has saved `logText`.
         */
        private boolean pendingPrompt = false;

        private static final long SLOW_WINDOW_MS = 3000;
        /**
         * Set by `startEndTimer`; if that returned early it stays 0, so `now - startTime` is huge
         * and the 3000 ms window test in `requestStatus` never holds.
         */
        private long startTime = 0;
        // 1 means skeleton
        private int pageType = 0;

        TipsController() {
        }

        void setPageType(int param){
            pageType = param;
        }

        /**
         * Sends `check-skeleton-status` to the current webview only when `pageType` is 1, the
         * current page equals the skeleton error first page, and the webview id is non-empty; any
         * other case returns without sending.
         */
        void checkSkeletonStatus() {
            if(pageType != 1){
                return;
            }
            String curPage = LifecycleManager.getInstance().getCurrentPage();
            String err = SkeletonPage.getErrorFirstPage();
            if (!TextUtils.equals(curPage, err)) {
                if (LaunchTips.DEBUG) {
                    Log.d(TAG, "current page is not skeleton error first page");
                    Log.d(TAG, "current page: " + curPage);
                    String temp = SkeletonPage.getErrorFirstPage();
                    // Null is replaced only for the debug log line; the comparison above already
                    // used the raw value.
                    if (temp == null) {
                        temp = "";
                    }
                    Log.d(TAG, "skeleton error first page: " + temp);
                }
                return;
            }
            final String page = LifecycleManager.getInstance().getCurrentWebViewId();
            if (TextUtils.isEmpty(page)) {
                return;
            }
            LifecycleManager.getInstance().sendMessage(page, new EventMessage("check-skeleton-status"));
        }

        /**
         * Does nothing when inactive or when the timeout is 0 or less. For example, with a 5000 ms
         * timeout, record calls arriving 5 s after this point are ignored. The lifecycle callback
         * tries to save pending tips on each event and unregisters itself after the first save
         * succeeds.
         */
        void startEndTimer() {
            if (!tipsActive) {
                return;
            }
            if (LaunchTipsConfig.firstScreenTimeout <= 0) {
                return;
            }
            startTime = System.currentTimeMillis();
            endTimer = new Timer();
            endTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    tipsActive = false;
                    // `Timer.cancel` from inside its own task is allowed and lets the timer thread
                    // end after this run.
                    cancelEndTimer();
                }
            }, LaunchTipsConfig.firstScreenTimeout);

            final SwanAppContext appContext = LifecycleManager.getInstance().getSwanAppContext();
            if (appContext != null && !appContext.isFinishing()) {
                appContext.registerCallback(new LifecycleCallback() {
                    @Override
                    public void onLifecycleEvent() {
                        if (tryShowPendingPrompt()) {
                            appContext.unregisterCallback(this);
                        }
                    }
                });
            }
        }

        /**
         * Saves rather than displays: it stores `logText` with the launch time through
         * `TipsRecorder` when a prompt is pending and text exists. It returns true so the caller
         * unregisters, while false keeps the lifecycle callback listening.
         */
        private boolean tryShowPendingPrompt() {
            if (pendingPrompt && !TextUtils.isEmpty(logText)) {
                long launchTime = getLaunchTime();
                TipsRecorder.saveTips(launchTime, logText);
                pendingPrompt = false;
                return true;
            }
            return false;
        }

        /**
         * Builds the message from the title text, then `logText` or a fixed fallback when it is
         * empty, then any tips saved earlier. The dialog is not cancelable, and the positive
         * button's listener has an empty body.
         */
        void showDialog() {
            final SwanAppContext swanAppContext = LifecycleManager.getInstance().getSwanAppContext();
            if (swanAppContext == null || swanAppContext.isFinishing()) {
                return;
            }
            final StringBuilder stringBuilder = new StringBuilder(swanAppContext.getActivity().getText(R.string.swanapp_tip_cur_title));
            stringBuilder.append(TextUtils.isEmpty(logText) ? "\u672a\u68c0\u6d4b\u5230\u5f02\u5e38\n" : logText);
            final String tips = TipsRecorder.getSavedTips();
            if (!TextUtils.isEmpty(tips)) {
                stringBuilder.append(tips);
            }
            final SwanAppAlertDialog.AlertDialogBuilder builder = new SwanAppAlertDialog.AlertDialogBuilder(swanAppContext.getActivity());
            builder.setTitleResId(R.string.swanapp_tip_title)
                    .setMessageText(stringBuilder.toString())
                    .alignMessageLeft()
                    .setOnConfigureListener(new DialogShowHideListener())
                    .setCancelable(false);
            builder.setPositiveButton(R.string.swanapp_tip_dialog_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }


        private void cancelEndTimer() {
            if (endTimer != null) {
                endTimer.cancel();
                endTimer = null;
            }
        }

        /**
         * Returns 0 when no current app exists or the `launch_time` extra is absent.
         */
        private long getLaunchTime() {
            final SwanApp model = SwanApp.current();
            return model != null ? model.getLaunchExtras().getLong("launch_time", 0) : 0;
        }

        /**
         * `setResultCode` keeps the current result bits and ORs in its argument, so passing
         * `FAILURE_*` sets the failure bits; `setFailureFlags` likewise keeps the failure bits and
         * sets result bits. The first branch treats two or fewer completed requests, or fewer than
         * 3000 ms since start, as too early. It marks both failures, and weak network (status 2)
         * adds `RESULT_BAD`, giving 1|4|8 = 13. Only the error-rate path calls back synchronously;
         * the others wait for the network query.
         */
        void requestStatus(RequestStatus.ResultCallback callback) {
            final RequestStatus status = new RequestStatus();
            if (successRequests == null || successRequests.size() <= 2 ||
                    System.currentTimeMillis() - startTime < SLOW_WINDOW_MS) {
                status.setResultCode(RequestStatus.FAILURE_RATE | RequestStatus.FAILURE_SLOW);
                checkNetwork(new SwanAppNetworkUtils.NetworkQualityCallback() {
                    @Override
                    public void onResult(int status1) {
                        if (status1 == 2) {
                            LaunchToast.showToast(R.string.swanapp_tip_request_bad_network);
                            status.setFailureFlags(RequestStatus.RESULT_BAD);
                        }
                        callback.onStatus(status);
                    }
                });
                return;
            }
            // Checked before slowness, so a launch with both many errors and slow requests reports
            // only `FAILURE_RATE` and skips the network query.
            if (hasErrorRequests(status)) {
                LaunchToast.showToast(R.string.swanapp_tip_request_fail);
                status.setResultCode(RequestStatus.FAILURE_RATE);
                callback.onStatus(status);
                return;
            }
            // With no error or slow verdict the status stays 0, which is good and failure-free,
            // unless weak network sets `RESULT_BAD`.
            if (hasSlowRequests(status)) {
                status.setResultCode(RequestStatus.FAILURE_SLOW);
                checkNetwork(new SwanAppNetworkUtils.NetworkQualityCallback() {
                    @Override
                    public void onResult(int status1) {

                        // `RESULT_GOOD` is 0, so this OR leaves the result bits as they were.
                        if (status1 == 1) {
                            LaunchToast.showToast(R.string.swanapp_tip_request_slow);
                            status.setFailureFlags(RequestStatus.RESULT_GOOD);
                        } else if (status1 == 2) {
                            LaunchToast.showToast(R.string.swanapp_tip_request_bad_network);
                            status.setFailureFlags(RequestStatus.RESULT_BAD);
                        } else {
                            // unknown
                            status.setFailureFlags(RequestStatus.NETWORK_UNKNOWN);
                            LaunchToast.showToast(R.string.swanapp_tip_request_slow);
                        }
                        callback.onStatus(status);
                    }
                });
                return;
            } else {
                checkNetwork(new SwanAppNetworkUtils.NetworkQualityCallback() {
                    @Override
                    public void onResult(int status1) {
                        if (status1 == 2) {
                            LaunchToast.showToast(R.string.swanapp_tip_request_bad_network);
                            status.setFailureFlags(RequestStatus.RESULT_BAD);
                        }
                        callback.onStatus(status);
                    }
                });
            }
            return;
        }

        /**
         * Counts completed requests whose cost is strictly above `networkCostThreshold`. The
         * TreeMap orders urls, and a repeated url keeps its last cost but is still counted each
         * time. Two or more slow requests make it return true; for example, with a threshold of
         * 1000, costs 1200, 800 and 1500 give a count of 2, so the result is true.
         */
        private boolean hasSlowRequests(RequestStatus status) {
            boolean resultCode = false;
            int slowCount = 0;
            Map<String, Integer> slowUrls = new TreeMap<>();
            for (int i = 0; i < successRequests.size(); i++) {
                RequestRecord record = successRequests.get(i);
                if (record.costTime > LaunchTipsConfig.networkCostThreshold) {
                    slowCount++;
                    slowUrls.put(record.mUrl, (int) record.costTime);
                }
            }
            status.slowUrls = slowUrls;
            if (slowCount >= 2) {
                resultCode = true;
            }
            return resultCode;
        }

        /**
         * Only codes 400 to 599 count as errors, and failures outside that range are left out of
         * the denominator too. For example, 4 completed, failures 404 and 503, and 1 pending give
         * 2/7 ≈ 0.286, flagged when `fatalRateThreshold` is at most that. It is reached only after
         * `successRequests` holds more than 2 entries, so the total is at least 3.
         */
        private boolean hasErrorRequests(RequestStatus status) {
            boolean resultCode = false;
            int errorCount = 0;
            List<String> failUrls = new ArrayList<>();
            for (int i = 0; i < failedRequests.size(); i++) {
                RequestRecord record = failedRequests.get(i);
                if (record != null && (record.mErrCode >= 400 && record.mErrCode < 600)) {
                    errorCount++;
                    failUrls.add(record.mUrl);
                }
            }

            int totalCount = successRequests.size() + errorCount + pendingRequests.size();
            status.failedUrls = failUrls;
            status.totalCount = totalCount;
            if ((double) errorCount / totalCount >= LaunchTipsConfig.fatalRateThreshold) {
                resultCode = true;
            }
            return resultCode;
        }


        /**
         * Stamped with the current time and a cost of 0; a later failure or completion with an
         * equal url removes it.
         */
        synchronized void recordPendingRequest(String url) {
            if (!tipsActive) {
                return;
            }
            final RequestRecord requestRecord = new RequestRecord(url, System.currentTimeMillis(), 0L);
            pendingRequests.add(requestRecord);
        }

        synchronized void recordFailedRequest(final String url, int errCode) {
            if (!tipsActive) {
                return;
            }
            failedRequests.add(new RequestRecord(url, 0L, 0L, errCode));
            removePendingRequest(url);
        }

        synchronized void recordSlowRequest(String url, long costTime) {
            if (!tipsActive) {
                return;
            }
            successRequests.add(new RequestRecord(url, 0L, costTime));
            removePendingRequest(url);
        }

        /**
         * Removes only the first equal url, so two pending calls to one url need two completions
         * before both are gone.
         */
        private void removePendingRequest(final String url) {
            for (int i = 0; i < pendingRequests.size(); i++) {
                if (TextUtils.equals(pendingRequests.get(i).mUrl, url)) {
                    pendingRequests.remove(pendingRequests.get(i));
                    break;
                }
            }
        }

        /**
         * The flag is set before the query so that the next lifecycle event saves whatever the
         * callback logs.
         */
        void checkNetwork(SwanAppNetworkUtils.NetworkQualityCallback callback) {
            pendingPrompt = true;
            SwanAppNetworkUtils.getNetworkQuality(callback);
        }

        /**
         * Appends to `logText` whether or not the controller is still active, and mirrors the line
         * to the in-app console.
         */
        void log(String text, String timeFormat) {
            logText += timeFormat + text + "\n";
            if (LaunchTips.DEBUG) {
                Log.d(TAG, text);
            }
            SwanConsole.log(TAG, timeFormat + text);
        }

        void setPendingPrompt(boolean pendingPrompt) {
            this.pendingPrompt = pendingPrompt;
        }

        public void cancel() {
            cancelEndTimer();
            cancelFcpTimer();
        }

        /**
         * Clearing `firstPaintTime` as well means a paint marked for an earlier timer cannot
         * suppress the next one.
         */
        void cancelFcpTimer(){
            if(fcpTimer != null){
                fcpTimer.cancel();
                fcpTimer = null;
            }
            firstPaintTime = 0;
        }

        /**
         * Restarting cancels any previous FCP timer and forgets the marked paint. After
         * `fcpTimeout` ms the task returns if a paint was marked or `LaunchMonitor` reports a
         * nonzero paint status. Otherwise it queries the network and, only if the app is in the
         * foreground, reports `fcp_timeout` and logs the timeout message with a network suffix;
         * weak network also shows a toast.
         */
        void startFcpTimer(){
            cancelFcpTimer();
            final Timer timer = new Timer();
            fcpTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancels the local timer it belongs to, which stays correct even if
                    // `fcpTimer` has since been replaced.
                    timer.cancel();
                    if(firstPaintTime != 0 || LaunchMonitor.getInstance().getPaintStatus() != 0){
                        return;
                    }
                    checkNetwork(new SwanAppNetworkUtils.NetworkQualityCallback() {
                        @Override
                        public void onResult(int status) {
                            if(!SystemUtils.isAppInForeground()) return;

                            NetworkStatusReporter.report(NetworkStatusReporter.fcpTimeoutType,status);
                            String text = TipsTexts.FCP_TIMEOUT_MESSAGE;
                            switch (status){
                                case 1:
                                    text += "; \u7f51\u7edc\uff1a\u6b63\u5e38";
                                    // Goes through the static `log`, which checks `tipsEnabled`
                                    // and writes to whatever controller `sTips` holds now.
                                    LaunchTips.log(text);
                                    break;
                                case 2:
                                    text += "; \u7f51\u7edc\uff1a\u5f31\u7f51";
                                    LaunchTips.log(text);
                                    LaunchToast.showToast(R.string.swanapp_tip_net_unavailable);
                                    break;
                                case 3:
                                    text += "; \u7f51\u7edc\uff1a\u79bb\u7ebf";
                                    LaunchTips.log(text);
                                    break;
                                default:
                                    text += "; \u7f51\u7edc\uff1a\u672a\u77e5";
                                    LaunchTips.log(text);
                            }
                        }
                    });

                }
            },LaunchTipsConfig.fcpTimeout);
        }

        /**
         * The first nonzero value wins; passing 0 leaves it unset, so a later call can still set
         * it.
         */
        void markPaintTime(long duration) {
            if (firstPaintTime != 0) {
                return;
            }
            firstPaintTime = duration;
        }

    }

    /**
     * The values are read once from `AppContextProvider` when this class initializes, so later
     * changes to the provider are not seen. Calling `init` forces that load and, in debug builds,
     * logs most of them.
     */
    public static final class LaunchTipsConfig {
        /**
         * A value of 0 or less stops `startEndTimer` from doing anything, so `tipsActive` then
         * stays at its initial value.
         */
        static final int firstScreenTimeout = AppContextProvider.getInstance().getLaunchTipsEndTime();
        static final int networkCostThreshold = AppContextProvider.getInstance().getLaunchTipsNetworkCost();
        static final double fatalRateThreshold = AppContextProvider.getInstance().getLaunchTipsFatalRate();
        static final boolean tipsEnabled = AppContextProvider.getInstance().isLaunchTipsEnabled();
        public static final double whiteScreenL3Threshold = AppContextProvider.getInstance().getWhiteScreenL3Rate();
        public static final double whiteScreenL2Threshold = AppContextProvider.getInstance().getWhiteScreenL2Rate();
        static final int fcpTimeout= AppContextProvider.getInstance().getFcpTimeout();

        public static void init() {
            if (LaunchTips.DEBUG) {
                Log.d(TAG,
                        "init: endTime = " + firstScreenTimeout + " ; networkCost = " + networkCostThreshold
                                + " ; fatalRate = " + fatalRateThreshold + " ; tipsSwitcher = " + tipsEnabled
                                + " ; whiteScreenL3 = " + whiteScreenL3Threshold + " ; whiteScreenL2 = " + whiteScreenL2Threshold
                );
            }
        }
    }
}
