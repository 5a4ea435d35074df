/*
 * Runnable that asks the log source to delete overdue logs, then resets the stored clear-alarm
 * counter to 0. Each step is skipped when its collaborator is null.
 */
package com.baidu.hi.plugin.logcenter.transaction;

import com.baidu.hi.plugin.logcenter.LogCenterPreference;
import com.baidu.hi.plugin.logcenter.log.LogSource;

/**
 * 该类描述：清除过期日志文件事务。
 */
public class ClearOverdueTransaction implements Runnable {

    private LogCenterPreference preference;
    private LogSource logSource;

    public ClearOverdueTransaction(LogCenterPreference preference, LogSource logSource){
        this.preference = preference;
        this.logSource = logSource;
    }

    @Override
    public void run() {

        if(logSource != null){
            logSource.clearOverdueLogs();
        }

        if(preference != null){
            // The counter is reset even when the log source was null and nothing was cleared.
            preference.saveInt(LogCenterPreference.PreferenceKey.FILELOG_CLEAR_ALARM_COUNT, 0);
        }
    }
}
