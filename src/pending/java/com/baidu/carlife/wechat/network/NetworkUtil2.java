/*
 * Network helpers for the car app: connectivity checks, a daily check on mobile data use, and
 * dialogs shown before music plays over mobile data. collectTrafficStats runs only when
 * checkUsageStatsPermission passes; in the background it sums today's mobile bytes for this app's
 * uid, and above 500 MiB it turns playback off once per local day. checkMusicNetwork may show a
 * data-use prompt or call checkUsageStatsPermission, which can show a permission prompt. Both
 * prompts reuse the static permissionDialog, and both are gated by the process-wide tipsEnabled
 * flag.
 */
package com.baidu.carlife.wechat.network;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;

import com.baidu.baidunavis.NavController;
import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.ScreenInfo;
import com.baidu.carlife.executor.BackgroundExecutor;
import com.baidu.carlife.logic.media.RadioStrategyManager;
import com.baidu.carlife.logic.music.MusicItem;
import com.baidu.carlife.logic.music.MusicPlayerManager;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.view.dialog.TipsDialog;
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.util.SettingsStore;
import com.baidu.navi.util.StatisticManager;

import java.util.TimeZone;

public final class NetworkUtil2 {

	public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_2) AppleWebKit/537.36 " +
			"(KHTML, like Gecko) Chrome/51.0.2704.84 Safari/537.36";

	/**
	 * Turned off by either button of the usage-permission dialog, after which that dialog and
	 * checkMusicNetwork's permission check are skipped for the rest of the process; this class
	 * only writes the matching persisted setting and never reads it back.
	 */
	public static boolean tipsEnabled = true;

	/**
	 * Check if there is any connectivity
	 * @param context
	 * @return is an available network connected
	 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo2(context);
		return info != null && info.isConnected();
	}
	
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo2(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobileConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo2(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static String getNetworkTypeName(Context context) {
		NetworkInfo info = getActiveNetworkInfo2(context);
		return info == null ? null : info.getTypeName();
	}

	/**
	 * Each connectivity check queries the system again; no result is cached.
	 */
	private static NetworkInfo getActiveNetworkInfo2(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	public static long getTodayStartMillis() {
		// This shifts to local time by the zone offset, floors to that day, then shifts back, so
		// every call within one local day returns that day's local midnight, which "nettime" is
		// compared against.
		long now = System.currentTimeMillis();
		long offset = TimeZone.getDefault().getOffset(now);
		// Example: with a +8h offset and a time of 02:00 UTC, the local time is 10:00; flooring
		// gives that day's local 00:00, and subtracting 8h gives 16:00 UTC on the previous day.
		return (now + offset) / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS - offset;
	}

	public static void collectTrafficStats() {
		if (!canReadUsageStats()) {
			return;
		}
		BackgroundExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Context context = AppContext.getInstance().getApplicationContext();
				// "nettime" is written only when the limit is exceeded, so once it matches today,
				// later calls skip the query until the next local midnight; under the limit the
				// query repeats on every call.
				if (SettingsStore.getLong2(context, "nettime", 0L) == getTodayStartMillis()) return;
				NetworkStatsManager networkStatsManager = (NetworkStatsManager)context.getSystemService(Context.NETWORK_STATS_SERVICE);
				String subscriberId = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
				// If the package lookup fails, myUid stays -1 and only buckets reporting that uid
				// are counted.
				int myUid = -1;
				PackageManager packageManager = context.getPackageManager();
				try {
					ApplicationInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
					myUid = applicationInfo.uid;
				} catch (PackageManager.NameNotFoundException e) {
				}
				NetworkStats networkStats = null;
				NetworkStats.Bucket bucket = new NetworkStats.Bucket();
				long uploadUsage = 0, downloadUsage = 0;
				// If the query throws, networkStats stays null, the loop is skipped and the total
				// is 0, so no action is taken.
				try {
					// 查询当天流量，起始时间从当天0点开始
					networkStats = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE, subscriberId, getTodayStartMillis(), System.currentTimeMillis());
				} catch (Exception e) {
					e.printStackTrace();
				}
				while (networkStats != null && networkStats.hasNextBucket()) {
					networkStats.getNextBucket(bucket);
					int uid = bucket.getUid();
					if (myUid == uid) {
						downloadUsage += bucket.getRxBytes();
						uploadUsage += bucket.getTxBytes();
					}
				}
				if (networkStats != null) {
					networkStats.close();
				}
				long total = uploadUsage + downloadUsage;
				// Logs whole MiB; integer division drops the remainder.
				Logger.d("galdera_network", "traffic:" + total / (1024 * 1024));
				// 当天使用超过500M流量时
				if (total > 500L * 1024 * 1024) {
					MusicPlayerManager.getInstance().setPlayEnabled(false);
					NavController.getInstance().onTrafficExceeded();
					MusicPlayerManager.getInstance().stopAll();
					StatisticManager.onEvent("OTHER_0006");
					SettingsStore.setLong(context, "nettime", getTodayStartMillis());
				}

			}
		});
	}

	/**
	 * Passes a null screen so that the check never shows a dialog.
	 */
	private static boolean canReadUsageStats() {
		return checkUsageStatsPermission((ScreenInfo)null);
	}

	/**
	 * Returns false below Android M, when the active network is not mobile, without
	 * READ_PHONE_STATE, or on any exception; otherwise it returns true only when the usage-stats
	 * app op is MODE_ALLOWED. So on Wi-Fi it returns false even if access was granted. When access
	 * is denied and a screen is given, it also shows the permission dialog.
	 */
	public static boolean checkUsageStatsPermission(final ScreenInfo screenInfo) {
		final Context context = AppContext.getInstance().getApplicationContext();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return false;
		}
		if (!isMobileConnected(context)) {
			return false;
		}
		try {
			if (!PermissionHelper.getInstance().hasPermission(Manifest.permission.READ_PHONE_STATE)) {
				return false;
			}
			AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
					android.os.Process.myUid(), context.getPackageName());
			boolean granted = mode == AppOpsManager.MODE_ALLOWED;
			if (!granted && screenInfo != null) {
				showPermissionDialog(screenInfo);
			}
			return granted;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Shared by the permission dialog and the data-use dialog, so opening either one replaces the
	 * other.
	 */
	private static TipsDialog permissionDialog;

	private static void showPermissionDialog(final ScreenInfo screenInfo) {
		if (screenInfo == null || !tipsEnabled) {
			return;
		}
		final Context context = AppContext.getInstance().getApplicationContext();

		// A dialog still on screen is dismissed before the field is overwritten, because
		// afterwards nothing here could dismiss it.
		if (permissionDialog != null && permissionDialog.isShown()) {
			screenInfo.dismissDialog(permissionDialog);
		}
		permissionDialog = new TipsDialog(context);
		permissionDialog.setTitleText(R.string.permisson_tips)
				.setContentText(R.string.music_net_permisson_tips)
				.setFirstButtonText(R.string.positive).setOnFirstButtonClickListener(new ClickCallback() {
					@Override
					public void onClick() {
						// Either button turns the tips off for the process and persists
						// "need_tips_permisson" as false; only this button also tries to open the
						// usage-access settings, and it ignores any failure to start that screen.
						tipsEnabled = false;
						screenInfo.dismissDialog(permissionDialog);
						try {
							Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
							AppContext.getInstance().getApplicationContext().startActivity(intent);
						} catch (Exception e) {
						}
						SettingsStore.setBoolean(AppContext.getInstance().getApplicationContext(), "need_tips_permisson", false);
					}
				}).setSecondButtonText(R.string.negative).setOnSecondButtonClickListener(new ClickCallback() {
					@Override
					public void onClick() {
						screenInfo.dismissDialog(permissionDialog);
						tipsEnabled = false;
						SettingsStore.setBoolean(AppContext.getInstance().getApplicationContext(), "need_tips_permisson", false);
					}
				});
		screenInfo.showDialog(permissionDialog);
	}


	/**
	 * Returns true when it shows the data-use dialog; the callback then runs only if the positive
	 * button is pressed. That button clears the item's showNetTips, so the next call goes straight
	 * through, while the negative button just closes the dialog. In every other case it runs the
	 * callback at once and returns false.
	 */
	public static boolean checkMusicNetwork(final ClickCallback callback, int type, final ScreenInfo screenInfo) {
		Context context = AppContext.getInstance().getApplicationContext();
		if (NetworkUtil2.isMobileConnected(context)) {
			MusicItem source = MusicPlayerManager.getInstance().getSourceByType(type);

			// 电台类型从电台管理中获取数据
			if (type == 101) {
				source = RadioStrategyManager.getInstance().getPlaylist();
			}
			final MusicItem musicItem = source;

			if (musicItem.showNetTips) {
				if(permissionDialog != null && permissionDialog.isShown()) {
					screenInfo.dismissDialog(permissionDialog);
				}
				permissionDialog = new TipsDialog(context);
				permissionDialog.setTitleText(R.string.net_tips)
						.setContentText(R.string.music_net_tips)
						.setFirstButtonText(R.string.positive)
						.setOnFirstButtonClickListener(new ClickCallback() {
							@Override
							public void onClick() {
								musicItem.showNetTips = false;
								screenInfo.dismissDialog(permissionDialog);
								callback.onClick();
							}
						}).setSecondButtonText(R.string.negative)
						.setOnSecondButtonClickListener(new ClickCallback() {
							@Override
							public void onClick() {
								screenInfo.dismissDialog(permissionDialog);
							}
						});
				screenInfo.showDialog(permissionDialog);
				return true;
			} else {
				// Type 0 and tips already turned off skip the permission check; otherwise a denied
				// permission can bring up its dialog just before the callback runs.
				if (type != 0 && tipsEnabled) {
					checkUsageStatsPermission(screenInfo);
				}
			}
		}
		callback.onClick();
		return false;

	}

}
