/*
 * Runs the stored reschedule window for the upload loggers. When a reschedule URL is set, it reads
 * a start and end timestamp from preferences and finds each logger's matching files under the log
 * root. It then checks the network once per file and logs each file. A pass that reaches the end
 * calls clear(), which removes all five reschedule keys so the window is not run again. Leaving
 * early for lost network or an unmounted card keeps the keys.
 */
package com.baidu.hi.plugin.logcenter.transaction;

import android.content.Context;

import com.baidu.hi.plugin.logcenter.LogCenterLogger;
import com.baidu.hi.plugin.logcenter.LogCenterPreference;
import com.baidu.hi.plugin.logcenter.log.FileLogger;
import com.baidu.hi.plugin.logcenter.log.LogSource;
import com.baidu.hi.plugin.logcenter.utils.FileUtil2;
import com.baidu.platform.comapi.util.NetworkUtil;

import java.io.File;
import java.util.List;

/**
 * 该类描述：重要日志周期上传事务。
 */
public class RescheduledUploadTransaction extends LogTransaction implements Runnable {

    private LogCenterPreference preference;
    private LogSource logSource;

    public RescheduledUploadTransaction(Context context, LogCenterPreference preference, LogSource logSource){
        super(context);
        this.preference = preference;
        this.logSource = logSource;
    }

    @Override
    public void run() {

        try{
            if(getContext() == null || !NetworkUtil.isNetworkAvailable(getContext())){
                return;
            }

            if(logSource == null || preference == null){
                return;
            }

            // With no URL set, the file search is skipped, but clear() still runs and removes the
            // keys.
            String uploadUrl = preference.getString(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_URL);
            if(uploadUrl != null && uploadUrl.length() > 0){
                List<FileLogger> loggers = logSource.getUploadLoggers();
                if(loggers != null && loggers.size() > 0){
                    String start = preference.getString(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_START);
                    String end = preference.getString(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_END);

                    // If START or END is missing or not numeric, a timestamp stays 0 and
                    // findLogFiles returns null, so no file is visited. The keys are still removed
                    // afterwards.
                    int startTimestamp = 0, endTimestamp = 0;
                    try {
                        startTimestamp = Integer.parseInt(start);
                        endTimestamp = Integer.parseInt(end);
                    } catch (NumberFormatException nfe){
                        LogCenterLogger.errorWithThrowable("Rescheduled Upload: Failed since of NumberFormatException ", nfe);
                    } catch (Exception e){
                        LogCenterLogger.errorWithThrowable("Rescheduled Upload: Failed since of NumberFormatException ", e);
                    }

                    File logRootDir = FileUtil2.getLogRootDir();
                    // Returning here bypasses clear(), so the stored window survives for a later
                    // run.
                    if(logRootDir == null){
                        LogCenterLogger.error("Rescheduled Upload: SD card is unmounted.");
                        return;
                    }

                    for(FileLogger logger:loggers) {
                        List<File> logFiles = LogFileFinder.findLogFiles(logRootDir + logger.getFilePath(), logger.getFileSuffix(), startTimestamp, endTimestamp);
                        if(logFiles != null){
                            for(File logFile:logFiles){
                                // Losing the network mid-pass returns before clear(), which keeps
                                // the reschedule keys.
                                if(NetworkUtil.isNetworkAvailable(getContext())){
                                    LogCenterLogger.info("Rescheduled Upload: success " + logFile);
                                } else {
                                    LogCenterLogger.error("Rescheduled Upload: Network is not ready.");
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            clear();
        }catch (Throwable t){
            LogCenterLogger.errorWithThrowable("RescheduledLogUploadTransaction", t);
        }
    }

    @Override
    void clear() {
        // Removes the window, alarm count, URL and duration keys; with preference null, nothing is
        // removed. Unlike the other upload transactions, this clear() does not refresh the
        // loggers.
        if(preference != null){
            LogCenterLogger.info("Rescheduled Upload clear.");

            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_START);
            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_END);
            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_COUNT);
            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_URL);
            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_DURATION);
        }
    }
}
