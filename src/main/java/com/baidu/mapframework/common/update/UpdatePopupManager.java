/*
 * Decides, on each updatePopupState call, whether an update popup should appear, and stores the
 * counters behind that choice in preferences. init must run first, because every other method uses
 * prefs. The decision is cached in shouldPopup for getShouldPopup. recordPopup saves the day and
 * version of a shown popup, and later decisions read that record to block a repeat within the same
 * day for the same version. The download count and the update file name are separate stored
 * values.
 */
package com.baidu.mapframework.common.update;

import android.content.Context;

import com.baidu.mapframework.common.flags.config.ConfigFlags;
import com.baidu.platform.comapi.map.config.Preferences;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 更新弹窗逻辑管理器。
 * 1. 基于 Preferences 读取/写入持久化数据
 * 2. 计算不同弹窗模式下的弹窗显示时机
 * 3. 管理下载次数上限、弹窗时间间隔等
 */
public class UpdatePopupManager {

    public static final String PREFS_NAME = "map_pre_install";

    public static final String KEY_RUN_TIMES      = "run_times";
    public static final String KEY_DOWNLOAD_TIMES  = "download_times";
    public static final String KEY_POPUP_TIMES     = "popup_times";
    public static final String KEY_UPDATE_FILE_NAME = "update_file_name";
    public static final String KEY_LAST_POPUP_VERSION = "last_popup_version";

    public static final String KEY_IS_ASK      = "isask";
    public static final String KEY_UPDATE_SIZE = "update_size";

    public static final int MODE_NONE     = 0;
    /** 版本更新模式 */
    public static final int MODE_VERSION  = 1;

    /**
     * Twenty-four hours in milliseconds.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    Preferences prefs = null;
    /**
     * Starts true, so getShouldPopup reports true before updatePopupState has ever run.
     */
    private boolean shouldPopup = true;
    /**
     * A day-only pattern, used in recordPopup to cut a timestamp down to local midnight.
     */
    private SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private UpdatePopupManager() {}

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that creation happen once.
     */
    static class SingletonHolder {
        static final UpdatePopupManager INSTANCE = new UpdatePopupManager();
    }

    public static UpdatePopupManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        prefs = Preferences.build(context, PREFS_NAME);
    }

    // ==================== 弹窗显示判定 ====================

    /**
     * 决定是否应该弹窗。
     *
     * 逻辑：
     * 1. 检查是否启用版本更新
     * 2. 检查弹窗模式大于 0
     * 3. 根据 mode 计数判断是否达到阈值
     * 4. 检查距上次弹窗是否已满一天
     */
    public void updatePopupState(Context ctx) {
        if (!ConfigFlags.isUpdateEnabled(ctx)) {
            shouldPopup = false;
            return;
        }

        int mode = ConfigFlags.getUpdateNumber(prefs);

        // Zero or negative mode disables popups, and the run counter is left unchanged.
        if (mode <= 0) {
            shouldPopup = false;
            return;
        }

        if (mode == MODE_VERSION) {
            String last = prefs.getString(KEY_LAST_POPUP_VERSION, "");
            String current = SysOSAPIv2.getInstance().getVersionName();

            // Any version differing from the stored one, including the empty default on first use,
            // is recorded and suppresses the popup. Only later calls with the same version may
            // show it.
            if (!last.equals(current)) {
                prefs.putString(KEY_LAST_POPUP_VERSION, current);
                shouldPopup = false;
            } else {
                shouldPopup = true;
            }
        } else {
            // 计数模式：每次调用 run_times++，达到阈值时弹窗，然后归零
            int times = prefs.getInt(KEY_RUN_TIMES, 0);
            times++;
            // Example with mode 3: stored 0 becomes 1 (no popup), 1 becomes 2 (no popup), 2
            // becomes 3 (popup) and is reset to 0. With a stored 5 and mode lowered to 3, the
            // count becomes 6, which shows nothing and resets to 0.
            shouldPopup = (times == mode);

            if (times >= mode) {
                times = 0;
            }
            prefs.putInt(KEY_RUN_TIMES, times);
        }

        // 距上次弹窗记录的时间不足一天则不弹窗
        if (shouldPopup) {
            // Keyed by the version name, so each version has its own record. Zero means none, and
            // the popup stands.
            long lastPopupTime = prefs.getLong(KEY_POPUP_TIMES + SysOSAPIv2.getInstance().getVersionName(), 0);
            if (lastPopupTime == 0) return;

            // Because recordPopup stores local midnight, a popup recorded on one day is blocked
            // until the next midnight, not for a full day from the moment shown.
            if (lastPopupTime + ONE_DAY_MILLIS > System.currentTimeMillis()) {
                shouldPopup = false;
            }
        }
    }

    /** 返回当前是否应该弹窗 */
    public boolean getShouldPopup() {
        return shouldPopup;
    }

    /** 更新弹窗触发模式 */
    public void setPopupMode(int mode) {
        // Persisted into prefs through ConfigFlags, and read back by the next updatePopupState.
        ConfigFlags.setUpdateNumber(prefs, mode);
    }

    // ==================== 下载次数管理 ====================

    /** 检查下载次数是否未达上限 */
    public boolean isDownloadAllowed() {
        int downloaded = prefs.getInt(KEY_DOWNLOAD_TIMES, 0);
        int maxVersions = ConfigFlags.getUpdateNumberVersion();
        // The limit comes from ConfigFlags rather than prefs. The stored count only rises here and
        // is never reset.
        return downloaded < maxVersions;
    }

    /** 下载次数 +1 */
    public void incrementDownloadTimes() {
        int times = prefs.getInt(KEY_DOWNLOAD_TIMES, 0);
        times++;
        prefs.putInt(KEY_DOWNLOAD_TIMES, times);
    }

    // ==================== 弹窗记录 ====================

    /** 记录弹窗日期（当天零点）及当前版本 */
    public void recordPopup() {
        Date today = new Date(System.currentTimeMillis());
        long todayMs;
        try {
            // Formatting and then parsing drops the time of day, giving local midnight in
            // milliseconds. If parsing fails, nothing is recorded.
            todayMs = dateFormat.parse(dateFormat.format(today)).getTime();
        } catch (Exception e) {
            return;
        }
        prefs.putLong(KEY_POPUP_TIMES + SysOSAPIv2.getInstance().getVersionName(), todayMs);
        // Also storing the version keeps the next updatePopupState from treating this version as
        // newly seen and suppressing the popup.
        prefs.putString(KEY_LAST_POPUP_VERSION, SysOSAPIv2.getInstance().getVersionName());
    }

    // ==================== 更新文件记录 ====================

    /** 获取记录的更新文件名 */
    public String getUpdateFileName() {
        // Returns an empty string when no name has been recorded.
        return prefs.getString(KEY_UPDATE_FILE_NAME, "");
    }

    /** 记录更新文件名 */
    public void setUpdateFileName(String fileName) {
        prefs.putString(KEY_UPDATE_FILE_NAME, fileName);
    }
}
