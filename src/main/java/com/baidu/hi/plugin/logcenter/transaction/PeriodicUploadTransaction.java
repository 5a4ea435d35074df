/*
 * Uploads periodic log files line by line to a stored URL. It covers files whose name timestamp
 * lies between a stored start value and the current time. run() gets the loggers and window, finds
 * each logger's files under the log root, and posts every line through postLogFile. A file is
 * deleted only when all its lines were accepted. Only a pass that reaches the end calls clear(),
 * which stores the end of this window as the next start. Leaving early on lost network, an
 * unmounted card or a rejected line keeps the old start, so the same window is tried again.
 */
package com.baidu.hi.plugin.logcenter.transaction;

import android.content.Context;

import com.baidu.hi.plugin.logcenter.LogCenterLogger;
import com.baidu.hi.plugin.logcenter.LogCenterPreference;
import com.baidu.hi.plugin.logcenter.log.FileLogger;
import com.baidu.hi.plugin.logcenter.log.LogSource;
import com.baidu.hi.plugin.logcenter.utils.DateUtils2;
import com.baidu.hi.plugin.logcenter.utils.FileUtil2;
import com.baidu.hi.plugin.logcenter.utils.HttpUtil;
import com.baidu.platform.comapi.util.NetworkUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 该类描述：周期上传事务。
 */
public class PeriodicUploadTransaction extends LogTransaction implements Runnable {

    private LogCenterPreference preference;
    private LogSource logSource;
    /**
     * End of the window searched by the current run. run() sets it and clear() reads and then
     * resets it; null means clear() falls back to the current time.
     */
    private String periodEnd;

    public PeriodicUploadTransaction(Context context, LogCenterPreference preference, LogSource logSource){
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

            List<FileLogger> loggers = logSource.getPeriodicLoggers();
            if(loggers != null && loggers.size() > 0){
                String start = preference.getString(LogCenterPreference.PreferenceKey.FILELOG_PERIODIC_UPLOAD_START);
                // The end is captured once so that the files searched and the next stored start
                // agree.
                String end = periodEnd = DateUtils2.currentDateTimeString();

                // A failed parse leaves startTimestamp or endTimestamp at 0. findLogFiles rejects
                // that with null for every logger, so nothing is sent and clear() still moves the
                // start forward.
                int startTimestamp = 0, endTimestamp = 0;
                try {
                    startTimestamp = Integer.parseInt(start);
                    endTimestamp = Integer.parseInt(end);
                } catch (NumberFormatException nfe){
                    LogCenterLogger.errorWithThrowable("Periodic Upload Failed since of NumberFormatException ", nfe);
                } catch (Exception e){
                    LogCenterLogger.errorWithThrowable("Periodic Upload Failed since of Exception ", e);
                }

                String uploadUrl = preference.getString(LogCenterPreference.PreferenceKey.FILELOG_PERIODIC_UPLOAD_URL);
                if(uploadUrl != null && uploadUrl.length() > 0){
                    File logRootDir = FileUtil2.getLogRootDir();
                    if(logRootDir == null){
                        LogCenterLogger.error("Periodic Upload: SD card is unmounted.");
                        return;
                    }

                    for(FileLogger logger:loggers){
                        // The root File is turned into a path string and the logger's path is
                        // appended directly, so getFilePath must supply its own leading separator.
                        List<File> logFiles = LogFileFinder.findLogFiles(logRootDir + logger.getFilePath(), logger.getFileSuffix(), startTimestamp, endTimestamp);
                        if(logFiles != null){
                            for(File logFile:logFiles){
                                LogCenterLogger.info("Periodic Upload: upload " + logFile);
                                List<String> lines = FileUtil2.readLines(logFile);
                                // The network is rechecked before each file. Losing it returns
                                // without clear(), so the start is kept.
                                if(NetworkUtil.isNetworkAvailable(getContext())){
                                    boolean success = true;
                                    // Once a line fails, success stays false and the remaining
                                    // lines are not posted. The file is kept and the run stops.
                                    for(String line:lines){
                                        if(success){
                                            if(!postLogFile(uploadUrl, line)){
                                                success = false;
                                            }
                                        } else {
                                            success = false;
                                        }
                                    }

                                    if(success){
                                        LogCenterLogger.info("Periodic Upload: success " + logFile);
                                        FileUtil2.deleteFile(logFile);
                                    } else {
                                        LogCenterLogger.info("Periodic Upload: server error " + logFile);
                                        return;
                                    }
                                } else {
                                    LogCenterLogger.error("Periodic Upload: Network is not ready.");
                                    return;
                                }

                            }
                        }
                    }
                }
            }

            clear();

        }catch (Throwable t){
            LogCenterLogger.errorWithThrowable("PeriodicLogUploadTransaction", t);
        }
    }

    /**
     * 提交一段日志内容
     * @param url 请求链接
     * @param content 内容
     * @return 服务端返回状态为 0 或 404 时为 true
     */
    public static boolean postLogFile(String url, String content){
        // Sends one line and treats the first response element as a JSON body. The result is true
        // only for a parsable "status" of 0 or 404. An empty body, a missing key, a non-numeric
        // status or a parse error gives false.
        String[] response = HttpUtil.postString(url, content, null, null, 20000);

        LogCenterLogger.info(response[0]);
        LogCenterLogger.info(response[1]);

        if(response[0] != null && response[0].length() > 0){
            try {
                JSONObject object = new JSONObject(response[0]);
                if(object.has("status")){
                    int status = Integer.parseInt(object.getString("status"));
                    return status == 0 || status == 404;
                }
            } catch (Exception e){
                LogCenterLogger.errorWithThrowable("Periodic Upload: parsing result error.", e);
            }
        }
        return false;
    }

    @Override
    void clear() {
        // Runs only after a full pass. It also removes the alarm count and asks the log source to
        // refresh its loggers.
        if(preference != null){
            LogCenterLogger.info("Periodic Upload clear.");

            // The next periodic window starts at the end time this run searched up to.
            preference.saveString(LogCenterPreference.PreferenceKey.FILELOG_PERIODIC_UPLOAD_START, periodEnd != null ? periodEnd : DateUtils2.currentDateTimeString());
            // Reset so that a later clear() without a new run uses the current time.
            periodEnd = null;
            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_PERIODIC_UPLOAD_ALARM_COUNT);
        }

        if(logSource != null){
            logSource.refreshLoggers();
        }
    }
}
