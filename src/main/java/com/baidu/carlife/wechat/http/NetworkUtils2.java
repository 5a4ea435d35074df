/*
 * Groups helpers for network state and mobile data use. The connectivity checks all read the
 * active NetworkInfo. checkDataTraffic first requires usage-stats access through
 * checkUsagePermission, then works on a background task: it sums this app's mobile bytes since
 * local midnight, and when the total tops 500 MiB it pauses downloads and stores that day's start
 * under "nettime", so the check skips the rest of the day. The usage permission dialog is gated by
 * sPermissionTipPending and reuses the single mCommonDialog. checkMobileNetworkThen delays a
 * callback behind a confirmation dialog when mobile data has not been allowed.
 */
package com.baidu.carlife.wechat.http;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.baidunavis.NaviManager;
import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.mvp.TaskRunner;
import com.baidu.galdera.util.MobileNetChoice;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.dialog.DialogActionListener;
import com.baidu.galdera.view.dialog.MobileNetDialog;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

import java.util.TimeZone;

public final class NetworkUtils2 {
    public static final String DEFAULT_USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_2) " +
            "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.84 Safari/537.36";

    /**
     * 是否需要弹出查看流量的权限提示框
     */
    public static boolean sPermissionTipPending = false;

    /**
     * Holds the last permission dialog, so a new request can dismiss it first if it is still on
     * screen.
     */
    private static CommonDialog mCommonDialog;

    /** The phone's own IPv4 address on its networks (the first that is not loopback); "" when it has none. */
    public static String getIpAddress() {
        // Collections.list throws NullPointerException when getNetworkInterfaces returns null, and
        // the catch treats that like a SocketException; the instanceof check skips IPv6 addresses.
        try {
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (java.net.SocketException | NullPointerException e) {
            // no network interfaces to read
        }
        return "";
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo ni = getActiveNetworkInfo(context);
        return ni != null && ni.isConnected();
    }

    /**
     * This is true only when the active network itself is Wi-Fi; it returns false when the active
     * network is mobile, even if Wi-Fi is also up.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo ni = getActiveNetworkInfo(context);
        return ni != null && ni.isConnected()
                && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo ni = getActiveNetworkInfo(context);
        return ni != null && ni.isConnected()
                && ni.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String getNetworkTypeName(Context context) {
        NetworkInfo ni = getActiveNetworkInfo(context);
        // With no active network, this returns null rather than a name, so callers must handle
        // null.
        if (ni == null) {
            return null;
        }
        return ni.getTypeName();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when there is no default network, and every caller
        // in this class checks for that.
        return cm.getActiveNetworkInfo();
    }

    /**
     * Shifts to local time by the zone offset, truncates to the start of that day, then shifts
     * back. At 12:00 in UTC+8 (04:00 UTC), this gives 16:00 UTC the day before, which is local
     * midnight.
     */
    public static long getDayStartMillis() {
        long now = System.currentTimeMillis();
        long offset = TimeZone.getDefault().getOffset(now);
        // The offset is taken at the current instant, so it reflects the daylight-saving rule in
        // effect now.
        return (now + offset) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
                - offset;
    }

    /**
     * Returns at once without usage-stats access; otherwise the query runs on TaskRunner, because
     * summing network stats is too slow for the caller's thread.
     */
    public static void checkDataTraffic() {
        // 如果没有查看流量的权限就直接返回
        if (!hasTrafficPermission()) {
            return;
        }
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Context context = GaldeRaContext.getInstance().getApplicationContext();
                long JudgeFileWrite = GalderaSharePreferenceUtil.
                        getLong(context, "nettime", 0);
                // "nettime" is written only after the limit is exceeded, so a match means today's
                // limit was already handled and nothing is done; the next day has a different day
                // start, and the check runs again.
                if (JudgeFileWrite == getDayStartMillis()) {

                } else {
                    NetworkStatsManager nsm = (NetworkStatsManager)
                            context.getSystemService(Context.NETWORK_STATS_SERVICE);
                    TelephonyManager manager = (TelephonyManager)
                            context.getSystemService(Context.TELEPHONY_SERVICE);
                    // The subscriber ID selects which mobile subscription the stats query covers.
                    String subscriberId = manager.getSubscriberId();
                    // uid stays -1 unless the package lookup below succeeds.
                    int uid = -1;
                    PackageManager pm = context.getPackageManager();
                    try {
                        PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        uid = packageInfo.applicationInfo.uid;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    NetworkStats networkStatsAll = null;
                    NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                    long receiveNetworkStatsAll = 0;
                    long sendNetworkStatsAll = 0;
                    try {
                        // The window runs from local midnight to now; if the query throws,
                        // networkStatsAll stays null, the loop is skipped and the traffic counts
                        // as 0.
                        networkStatsAll = nsm.querySummary(ConnectivityManager.TYPE_MOBILE,
                                subscriberId, getDayStartMillis(), System.currentTimeMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The summary returns buckets for many apps, so only buckets whose uid matches
                    // this app are added to the received and sent totals.
                    while (networkStatsAll != null && networkStatsAll.hasNextBucket()) {
                        networkStatsAll.getNextBucket(bucket);
                        if (uid == bucket.getUid()) {
                            receiveNetworkStatsAll += bucket.getRxBytes();
                            sendNetworkStatsAll += bucket.getTxBytes();
                        }
                    }
                    if (networkStatsAll != null) {
                        // Closing releases the stats handle once iteration ends.
                        networkStatsAll.close();
                    }
                    long traffic = receiveNetworkStatsAll + sendNetworkStatsAll;
                    // Integer division logs whole MiB, so for example 600.7 MiB of traffic logs as
                    // 600.
                    GalderaLogUtil.d("galdera_network", "traffic:" + traffic / 1024 / 1024);
                    // The limit is 500 × 1024 × 1024 = 524,288,000 bytes; the product still fits
                    // in an int, and the comparison with the long total is exact.
                    if (traffic > 500 * 1024 * 1024) {
                        NaviManager.getInstance().pauseAllDownload();
                        MusicPlayController.getInstance().markAllTypesDirty();
                        StatisticManager.onEvent("OTHER_0006");
                        // Storing today's start makes the check at 436 skip every later call until
                        // local midnight.
                        GalderaSharePreferenceUtil.setLong(context, "nettime", getDayStartMillis());
                    }
                }
            }
        });
    }

    /**
     * 查看流量的权限
     */
    private static boolean hasTrafficPermission() {
        // Passing a null screen only runs the check; no dialog is shown.
        return checkUsagePermission(null);
    }

    /**
     * 查看流量的权限
     */
    public static boolean checkUsagePermission(final Screen screen) {
        Context context = GaldeRaContext.getInstance().getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && NetworkUtils2.isMobileConnected(context)) {
            try {
                if (PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    // checkOpNoThrow returns a mode without throwing, and any mode other than
                    // MODE_ALLOWED, MODE_DEFAULT included, counts as denied here.
                    int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        if (screen != null) {
                            showUsagePermissionDialog(screen);
                        }
                        return false;
                    } else {
                        return true;
                    }
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * 显示查看流量的权限授权弹框
     */
    private static void showUsagePermissionDialog(final Screen screen) {
        // The dialog appears only when a screen is given and a tip is pending.
        if (screen != null && sPermissionTipPending) {
            Context context = GaldeRaContext.getInstance().getApplicationContext();
            // An existing dialog that is still shown is dismissed before it is replaced, so two
            // permission dialogs never stack.
            if (mCommonDialog != null) {
                if (mCommonDialog.isShown()) {
                    screen.dismissDialog(mCommonDialog);
                }
            }

            mCommonDialog = new CommonDialog(context);
            mCommonDialog.setTitleText(R.string.permisson_tips)
                    .setContentMessage(R.string.music_net_permisson_tips)
                    .setFirstBtnText(R.string.positive)
                    .setOnFirstBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            // The positive button clears the pending flag, closes the dialog and
                            // opens the usage access settings; if that screen cannot be started,
                            // the error is swallowed and the preference below is still saved.
                            sPermissionTipPending = false;
                            screen.dismissDialog(mCommonDialog);
                            try {
                                Intent intent = new Intent(Settings.
                                        ACTION_USAGE_ACCESS_SETTINGS);
                                // 从Application Context启动Activity需要新任务栈
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                GaldeRaContext.getInstance().getApplicationContext()
                                        .startActivity(intent);
                            } catch (Exception e) {

                            }
                            // Both buttons store false under "need_tips_permisson", so the user's
                            // answer persists across restarts.
                            GalderaSharePreferenceUtil.setBoolean(GaldeRaContext.getInstance().
                                    getApplicationContext(), "need_tips_permisson", false);
                        }
                    })
                    .setSecondBtnText(R.string.negative)
                    .setOnSecondBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            screen.dismissDialog(mCommonDialog);
                            sPermissionTipPending = false;
                            GalderaSharePreferenceUtil.setBoolean(GaldeRaContext.getInstance().
                                    getApplicationContext(), "need_tips_permisson", false);
                        }
                    });
            screen.showDialog(mCommonDialog);
        }
    }

    /**
     * 非wifi情况下显示提示弹框，点击确定后才可以执行callback
     */
    public static boolean checkMobileNetworkThen(final ClickCallback callback, int screenId, final Screen screen) {
        Context context = GaldeRaContext.getInstance().getApplicationContext();
        // The dialog is needed only when the active network is mobile and MobileNetChoice does not
        // already allow mobile data.
        if (isMobileConnected(context) && !MobileNetChoice.isMobileNetAllowed(context)) {
            final MobileNetDialog mobileNetDialog = new MobileNetDialog(context);
            mobileNetDialog.setOnMobileNetListener(new DialogActionListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onAlwaysAllow() {
                    if (callback != null) {
                        callback.onClick();
                    }
                }

                @Override
                public void onThisTimeAllow() {
                    if (callback != null) {
                        callback.onClick();
                    }
                }
            });
            // showDialog has to run on the main thread, so from another thread it is posted to the
            // navigation activity's UI thread; the method then returns true before the dialog
            // appears.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    screen.showDialog(mobileNetDialog);
            } else {
                ContentFragment.getNaviActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        screen.showDialog(mobileNetDialog);
                    }
                });
            }
            return true;
        } else {
            // On Wi-Fi, with no network at all, or when mobile data is already allowed, the
            // callback runs at once on the calling thread.
            if (callback != null) {
                callback.onClick();
            }
            return false;
        }
    }
}
