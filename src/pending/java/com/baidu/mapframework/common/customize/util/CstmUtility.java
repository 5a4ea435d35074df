/*
 * Keeps update-prompt and silent-download state in a Preferences store named map_pre_install,
 * reached through one lazily created singleton. init must run before the other instance methods,
 * which read mPreInstallConfig and find it null until then. initUpdate decides on each call
 * whether a prompt is due and caches the answer for shouldNotifyUpdate. recordLastPopupDate writes
 * the timestamp that initUpdate later uses to mute prompts for the rest of that day.
 */
package com.baidu.mapframework.common.customize.util;

import android.content.Context;

import com.baidu.mapframework.common.customize.config.CstmConfigFunc;
import com.baidu.platform.comapi.map.config.Preferences;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CstmUtility {
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static final String KEY_DOWNLOAD_TIMES = "download_times";
    public static final String KEY_POPUP_TIMES = "popup_times";
    public static final String KEY_RUN_TIMES = "run_times";
    public static final String KEY_FILE_NAME = "update_file_name";
    public static final String KEY_LAST_POPUP_VERSION = "last_popup_version";
    public static final String KEY_UPDATE_SIZE = "update_size";
    public static final String KEY_FLOW_HINT_ISASK = "isask";
    public static final String MAP_PRE_INSTALL = "map_pre_install";

    private CstmUtility() {
    }

    public static CstmUtility getInstance() {
        return Holder.sInstance;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    static class Holder {
        static final CstmUtility sInstance = new CstmUtility();
    }

    Preferences mPreInstallConfig = null;

    private boolean mNotifyUpdate = true;

    public void init(Context context) {

        mPreInstallConfig = Preferences.build(context, MAP_PRE_INSTALL);

    }

    public void initUpdate(Context context) {

        if (!CstmConfigFunc.isUpdateEnabled(context)) {
            mNotifyUpdate = false;
            return;
        }
        // num is the prompt interval in app runs: 0 or less disables prompts, 1 prompts each run,
        // and larger values prompt every num-th run.
        int num = CstmConfigFunc.getNoUpdateNum(mPreInstallConfig);
        if (num <= 0) {
            mNotifyUpdate = false;
            return;
        }
        //升级后首次启动，并不提醒 防止检查到更新时 多次提醒
        if (num == 1) {
            //安装新版本第一次启动
            if (!mPreInstallConfig.getString(KEY_LAST_POPUP_VERSION, "").equals(
                    SysOSAPIv2.getInstance().getVersionName())) {
                // On the first run of a new version the version is remembered and no prompt is
                // shown; later runs of that version prompt.
                mPreInstallConfig.putString(KEY_LAST_POPUP_VERSION, SysOSAPIv2.getInstance()
                        .getVersionName());
                mNotifyUpdate = false;
            } else {
                mNotifyUpdate = true;
            }
        }
        else {
            // The run counter cycles 1..num. For example, num = 3 with a stored 2 gives runTimes
            // 3, so this run prompts and the counter is saved as 0.
            int runTimes = mPreInstallConfig.getInt(KEY_RUN_TIMES, 0) + 1;
            mNotifyUpdate = (runTimes == num);
            runTimes = (runTimes >= num) ? 0 : runTimes;
            mPreInstallConfig.putInt(KEY_RUN_TIMES, runTimes);
        }
        if (mNotifyUpdate) {
            //判断当天是否提醒过
            long millis = mPreInstallConfig.getLong(KEY_POPUP_TIMES
                    + SysOSAPIv2.getInstance().getVersionName(), 0);

            // No popup is recorded for this version yet, so the prompt stands.
            if (millis == 0) {
                return;
            }
            // The stored value is local midnight of the popup day, so prompts stay muted until 24
            // hours after it, roughly the next midnight.
            if (millis + ONE_DAY_MILLIS > System.currentTimeMillis()) {
                mNotifyUpdate = false;
            }

        }

    }

    public boolean shouldNotifyUpdate() {
        return mNotifyUpdate;

    }

    public void setUpdateNum(int nNum) {
        CstmConfigFunc.setNoUpdateNum(mPreInstallConfig, nNum);
    }

    /**
     * With the default limit of 2, stored counts 0 and 1 allow a silent download and 2 or more do
     * not.
     */
    public boolean canSilenceDownload() {
        int times = mPreInstallConfig.getInt(KEY_DOWNLOAD_TIMES, 0);
        return times < CstmConfigFunc.getSilenceDownloadNum();
    }

    public void recordSilenceDownload() {
        int times = mPreInstallConfig.getInt(KEY_DOWNLOAD_TIMES, 0);
        times += 1;
        mPreInstallConfig.putInt(KEY_DOWNLOAD_TIMES, times);
    }

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public void recordLastPopupDate() {
        Date date = new Date(System.currentTimeMillis());
        long millis = 0;
        try {
            // Formatting to yyyy-MM-dd and parsing back truncates now to local midnight; if
            // parsing fails, nothing is recorded.
            millis = dateFormat.parse(dateFormat.format(date)).getTime();
        } catch (Exception e) {
            return;
        }
        mPreInstallConfig.putLong(KEY_POPUP_TIMES + SysOSAPIv2.getInstance().getVersionName(),
                millis);
        mPreInstallConfig.putString(KEY_LAST_POPUP_VERSION, SysOSAPIv2.getInstance()
                .getVersionName());
    }

    public String getUpdateFileName() {
        return mPreInstallConfig.getString(KEY_FILE_NAME, "");
    }

    public void recordUpdateFileName(String fileName) {
        mPreInstallConfig.putString(KEY_FILE_NAME, fileName);
    }

    public static final int OP_SERVICE_HINT = 0;
    public static final int OP_UPDATE_HINT = 1;

}
